/*
 * Extends the shared show view model with a stream that holds the first section reported by the
 * sections list. LiveFragment observes that stream to select the section automatically.
 */
package com.welmeren.presentation.live;

import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.show.BaseShowViewModel;
import com.welmeren.presentation.main.MainActivityComponent;
import com.welmeren.presentation.sections.widgets.OnSectionsAvailableListener;

import java.util.List;

public class LiveViewModel extends BaseShowViewModel implements OnSectionsAvailableListener {

    private SingleLiveData<SectionUiModel> firstSectionLiveData = new SingleLiveData<>();

    @Override
    public void inject(SSActivityComponent activityComponent) {
        ((MainActivityComponent) activityComponent).injectLiveViewModel(this);
    }

    @Override
    public void onSectionsAvailable(List<SectionUiModel> sections) {
        // The list must contain at least one section, because get(0) throws on an empty list.
        firstSectionLiveData.postValue(sections.get(0));
    }

    /**
     * Returns the first-section stream itself, so observers see each later post.
     */
    public SingleLiveData<SectionUiModel> isLoginPrompt() {
        return firstSectionLiveData;
    }
}
