/*
 * Loads home-screen sections, removes or fills in the "resume_play" section, and reports the
 * result through a Callback. fetchSections subscribes to the repository and re-subscribes after
 * each completion, every minute while the latest result contains a channel section. Each result
 * goes through processSections. That method updates the shared channelPresent flag, which drives
 * the repeat, and may start a second load of resume-play items before calling onSections. Both
 * subscriptions live in one CompositeDisposable, so cancelJobs or a new fetchSections stops all of
 * them.
 */
package com.welmeren.common.interactor;

import android.text.TextUtils;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class GetSectionsInteractor {

    /**
     * Holds the sections subscription and any resume-play subscription; clear() disposes all of
     * them but leaves the container usable for later adds.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final SectionsRepository sectionsRepository;
    private final FeatureFlagDataSource featureFlagDataSource;
    private final SharedPrefDataSource sharedPrefDataSource;
    /**
     * Starts true so the first repeat, if any, waits a minute. It is rewritten from each result
     * and read by delayRepeat.
     */
    private boolean channelPresent = true;

    public GetSectionsInteractor(SectionsRepository sectionsRepository,
                                 FeatureFlagDataSource featureFlagDataSource,
                                 SharedPrefDataSource sharedPrefDataSource) {
        this.sectionsRepository = sectionsRepository;
        this.featureFlagDataSource = featureFlagDataSource;
        this.sharedPrefDataSource = sharedPrefDataSource;
    }

    public void fetchSections(String catalogueUrl, Scheduler observeOn, Callback callback) {
        // Cancels any earlier sections loop and resume-play load, so only the latest catalogue URL
        // delivers results.
        cancelJobs();
        logMessage(String.format("Fetching sections for path: \"%s\"", catalogueUrl));
        // The scheduler is applied with subscribeOn only. repeatWhen reacts to completion, not to
        // errors, so a failed load reaches onFetchError and ends the loop.
        disposables.add(
                sectionsRepository.loadSections(catalogueUrl)
                        .subscribeOn(observeOn)
                        .repeatWhen(observable -> delayRepeat(observable))
                        .subscribe(sections -> onSectionsReceived(observeOn, callback, sections), throwable -> onFetchError(callback, throwable)));
    }

    // Sections containing channels are refreshed every minute
    private ObservableSource delayRepeat(Observable observable) throws Exception {
        // Without a channel, the completion signal passes straight through and triggers an
        // immediate re-subscribe. In that case the loop is stopped only by the cancelJobs call in
        // processSections.
        return observable.flatMap(o -> channelPresent ? Observable.timer(1, TimeUnit.MINUTES) : Observable.just(o));
    }

    private void onSectionsReceived(Scheduler observeOn, Callback callback, HomeUiModel sections) throws Exception {
        logMessage("Received sections");
        processSections(sections, observeOn, callback);
    }

    private void onFetchError(Callback callback, Throwable throwable) throws Exception {
        logError(throwable);
        notifyError(throwable, callback);
    }

    public void cancelJobs() {
        disposables.clear();
        logMessage("Jobs cancelled");
    }

    private void notifyError(Throwable throwable, Callback callback) {
        callback.onError(throwable);
    }

    /**
     * Runs on every sections result. The callback gets onSections on every path, either here or
     * after the resume-play load, and then onServiceMessages when messages are present.
     */
    private void processSections(HomeUiModel homeViewModel, Scheduler observeOn, Callback callback) {
        List<SectionUiModel> allSections = homeViewModel.getSections();
        channelPresent = containsChannel(allSections);
        if(!channelPresent) {
            // Disposing here ends the repeat loop. It runs before fetchResumePlayItems adds its
            // own subscription, so that load is not cancelled by this call.
            cancelJobs();
        }
        // Works on a copy so that removals and merges never change the list held by the
        // HomeUiModel.
        List<SectionUiModel> sectionsUpdated = new ArrayList<>(allSections);

        SectionUiModel resumePlaySection = findResumePlaySection(sectionsUpdated);

        if (resumePlaySection != null) {
            // Resume play is kept only when a user ID is stored and the feature flag is on.
            // Otherwise the section is removed, even though the log line below mentions only the
            // user.
            if (hasLoggedInUser() && featureFlagDataSource.isResumePlayEnabled()) {
                String resumePlaySectionUrl = resumePlaySection.getUrl();
                if (TextUtils.isEmpty(resumePlaySectionUrl)) {
                    logMessage("Empty resume play url");
                    removeResumePlaySection(sectionsUpdated);
                    callback.onSections(sectionsUpdated);
                } else {
                    fetchResumePlayItems(sectionsUpdated, resumePlaySectionUrl, observeOn, callback);
                }
            } else {
                logMessage("No user logged in - removing resume play sections");
                removeResumePlaySection(sectionsUpdated);
                callback.onSections(sectionsUpdated);
            }
        } else {
            logMessage("Calling back with sections unprocessed");
            callback.onSections(sectionsUpdated);
        }

        // If the resume-play load finishes later, onServiceMessages reaches the caller before
        // onSections.
        notifyServiceMessages(homeViewModel.getServiceMessages(), callback);
    }

    private void fetchResumePlayItems(List<SectionUiModel> allSections, String url, Scheduler observeOn, Callback callback) {
        logMessage(String.format("Fetching resume play items for url %s", url));
        // Sends the stored user ID, the fixed platform value "android" and the stored country
        // code. The subscription joins the same container, so cancelJobs also cancels it.
        disposables.add(sectionsRepository.loadResumePlayItems(url, sharedPrefDataSource.getUserId(), "android", sharedPrefDataSource.getCountryCode())
                .subscribeOn(observeOn)
                .subscribe(resumePlayItems -> onResumePlayItems(allSections, callback, resumePlayItems), throwable -> onResumePlayError(allSections, callback, throwable)));
    }

    /**
     * An empty result removes the section rather than showing it with no items.
     */
    private void onResumePlayItems(List allSections, Callback callback, List<ResumePlayUiModel> resumePlayItems) throws Exception {
        if(resumePlayItems.isEmpty()) {
            logMessage("Removed resume play section as it's empty!");
            removeResumePlaySection(allSections);
            callback.onSections(allSections);
        } else {
            logMessage("Successfully received resume play items");
            callback.onSections(mergeResumePlayItems(allSections, resumePlayItems));
        }
    }

    /**
     * Errors here are not sent to onError. The caller still gets the sections, just without the
     * resume-play entry.
     */
    private void onResumePlayError(List allSections, Callback callback, Throwable throwable) throws Exception {
        logError(throwable);
        removeResumePlaySection(allSections);
        callback.onSections(allSections);
    }

    /**
     * ListIterator.remove lets entries be dropped during the loop without a
     * ConcurrentModificationException. Every section whose ID matches "resume_play" in any case is
     * removed, not just the first.
     */
    private void removeResumePlaySection(List<SectionUiModel> sections) {
        for (ListIterator<SectionUiModel> iter = sections.listIterator(); iter.hasNext(); ) {
            SectionUiModel section = iter.next();
            if (section.getSectionId().equalsIgnoreCase("resume_play")) {
                iter.remove();
            }
        }
    }

    /**
     * Returns the first section whose ID equals "resume_play" ignoring case, so "RESUME_PLAY" also
     * matches, or null when none does.
     */
    private SectionUiModel findResumePlaySection(List<SectionUiModel> items) {
        for (SectionUiModel item : items) {
            if (item.getSectionId().equalsIgnoreCase("resume_play")) {
                Timber.d("Found the resume play section");
                return item;
            }
        }
        return null;
    }

    /**
     * Keeps order and replaces each matching section with a rebuilt copy that carries the items
     * and the RESUME_PLAY display type. For example, [A, resume_play, B] becomes [A, resume_play
     * with items, B].
     */
    private List<SectionUiModel> mergeResumePlayItems(List<SectionUiModel> allSections, List<ResumePlayUiModel> resumePlayItems) {
        List<SectionUiModel> updatedSections = new ArrayList<>();

        for (SectionUiModel section : allSections) {
            if (section.getSectionId().equalsIgnoreCase("resume_play")) {
                section = SectionUiModel.toBuilder(section)
                        .setDisplayType(DisplayType.RESUME_PLAY)
                        .setResumePlayItems(resumePlayItems)
                        .build();
            }
            updatedSections.add(section);
        }

        return updatedSections;
    }

    private void notifyServiceMessages(ServiceMessages messages, Callback callback) {
        if (messages != null) {
            callback.onServiceMessages(messages);
        }
    }

    /**
     * Returns true on the first section whose link type is CHANNEL. An empty list gives false.
     */
    private boolean containsChannel(List<SectionUiModel> sections) {
        for (SectionUiModel section : sections) {
            if (section.getLinkType().equals(LinkType.CHANNEL)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasLoggedInUser() {
        // TextUtils.isEmpty treats both null and "" as no logged-in user.
        return !TextUtils.isEmpty(sharedPrefDataSource.getUserId());
    }

    private void logMessage(String message) {
        Timber.d("GSI: %s", message);
    }

    private void logError(Throwable throwable) {
        Timber.d("GSI:%s", throwable.getLocalizedMessage());
    }

    /**
     * Each method has a default that only logs a warning, so subclasses override just the events
     * they handle.
     */
    public abstract static class Callback {
        public void onError(Throwable throwable) {
            Timber.w("Callback not implemented!");
        }

        public void onSections(List<SectionUiModel> sections) {
            Timber.w("Callback not implemented!");
        }

        public void onServiceMessages(ServiceMessages messages) {
            Timber.w("Callback not implemented!");
        }
    }
}
