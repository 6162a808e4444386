/*
 * Loads section lists and resolves a show into a resume-play action, publishing each result
 * through its own LiveData. loadSections hands GetSectionsInteractor a callback that forwards
 * service messages and sections. loadResumePlayAction fetches a show, checks its entitlements and
 * posts either a ResumePlayAction or its error form. observeUserId feeds loggedInLiveData, and
 * clearSections cancels pending interactor work and resets loading.
 */
package com.welmeren.common.presentation.sections;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.ActionSource;
import com.welmeren.common.data.models.api.SectionsResponse;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.interactor.IsUserAllowedToWatchInteractor;
import com.welmeren.common.interactor.ObserveUserIdInteractor;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.ResumePlayAction;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class BaseSectionsViewModel extends BaseViewModel {

    SectionsRepository sectionsRepository;

    GetSectionsInteractor getSectionsInteractor;

    GetShowInteractor getShowInteractor;

    IsUserAllowedToWatchInteractor isUserAllowedToWatchInteractor;

    ObserveUserIdInteractor observeUserIdInteractor;

    private MutableLiveData<List<SectionUiModel>> sectionsLiveData = new MutableLiveData<>();
    private MutableLiveData<SectionsResponse> sectionsResponseLiveData = new MutableLiveData<>();
    private MutableLiveData<ServiceMessages> serviceMessagesLiveData = new MutableLiveData<>();
    private MutableLiveData<ResumePlayAction> resumePlayActionLiveData = new MutableLiveData<>();

    /**
     * A MediatorLiveData so that it can follow the interactor's user-id LiveData; a value of true
     * means the id is non-empty.
     */
    private MediatorLiveData<Boolean> loggedInLiveData = new MediatorLiveData<>();

    public MutableLiveData<List<SectionUiModel>> getSectionsLiveData() {
        return sectionsLiveData;
    }

    public MutableLiveData<ServiceMessages> getServiceMessagesLiveData() {
        return serviceMessagesLiveData;
    }

    public MutableLiveData<ResumePlayAction> getResumePlayActionLiveData() {
        return resumePlayActionLiveData;
    }

    public MediatorLiveData<Boolean> getLoggedInLiveData() {
        return loggedInLiveData;
    }

    public void observeUserId() {

        LiveData<String> liveData = observeUserIdInteractor.observeUserId(false);

        // Sources are observed only while loggedInLiveData itself has an active observer, so no
        // values flow before the UI subscribes.
        loggedInLiveData.addSource(liveData, s -> onUserIdChanged(s));
    }

    private void onUserIdChanged(String userId) {
        // TextUtils.isEmpty treats null and "" alike, so both post false.
        loggedInLiveData.postValue(!TextUtils.isEmpty(userId));
    }

    public void clearSections(){
        getSectionsInteractor.cancelJobs();
        getShowInteractor.cancelShow();
        // setValue requires the main thread, so clearSections and loadSections must be called from
        // it.
        loadingLiveData.setValue(false);
    }

    protected void loadSections(String selectedSectionPath){
        loadingLiveData.setValue(true);
        getSectionsInteractor.fetchSections(selectedSectionPath, Schedulers.io(), new GetSectionsInteractor.Callback() {
            @Override
            public void onError(Throwable error) {
                // This callback does not reset loading itself; only onSections clears it here.
                handleError(error);
            }

            @Override
            public void onServiceMessages(ServiceMessages serviceMessages) {
                serviceMessagesLiveData.postValue(serviceMessages);
            }

            @Override
            public void onSections(List<SectionUiModel> sections) {
                // postValue is used because these callbacks may run off the main thread with the
                // io scheduler.
                loadingLiveData.postValue(false);
                sectionsLiveData.postValue(sections);
            }
        });
    }

    public void loadResumePlayAction(String linkUri, TileType tileType, ActionSource actionSource, long resumeFromMilliseconds) {
        // Both outcomes below clear loading and post to the same LiveData, so observers tell
        // success from failure by the form of ResumePlayAction.
        loadingLiveData.postValue(true);
        getShowInteractor.fetchShow(linkUri, null, tileType, Schedulers.io(), new GetShowInteractor.Callback() {
            @Override
            public void onShow(ShowUiModel show) {
                loadingLiveData.postValue(false);
                // The action carries whether the user may watch the show, based on its
                // entitlements, together with the source and the resume position in milliseconds.
                resumePlayActionLiveData.postValue(new ResumePlayAction(show, actionSource,
                        isUserAllowedToWatchInteractor.isAllowed(show.getEntitlements()),
                        resumeFromMilliseconds));
            }

            @Override
            public void onError(Throwable error) {
                loadingLiveData.postValue(false);
                resumePlayActionLiveData.postValue(new ResumePlayAction(error));
            }
        }, this);
    }
}
