/*
 * Keeps the main screen's selected tab and current title, and sends title changes through
 * single-event live data so observers get each new title once.
 */
package com.welmeren.presentation.main;

import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.base.BaseViewModel;

public class MainViewModel extends BaseViewModel {

    private int selectedTab;
    private String currentTitle;
    private SingleLiveData<String> titleLiveData = new SingleLiveData<>();

    @Override
    public void inject(SSActivityComponent sSActivityComponent) {
        ((MainActivityComponent) sSActivityComponent).injectMainViewModel((this));
    }

    int getSelectedTab() {
        return selectedTab;
    }

    void setSelectedTab(int position) {
        selectedTab = position;
    }

    public SingleLiveData<String> getTitleLiveData() {
        return titleLiveData;
    }

    public void setCurrentTitle(String title) {
        currentTitle = title;
    }

    /**
     * Posts only when the title differs from the one last given to setCurrentTitle. This method
     * does not record the title itself, so callers must also call setCurrentTitle to stop repeats.
     * A null title throws here.
     */
    public void updateTitle(String title) {
        if (!title.equals(currentTitle)) {
            titleLiveData.postValue(title);
        }
    }
}
