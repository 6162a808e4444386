/*
 * Loads a show for a detail screen and decides which actions that screen offers. loadShow fetches
 * through GetShowInteractor, publishes the show and its sections to LiveData, and recomputes the
 * action list. getShow instead returns a combined stream that joins the show with resume
 * positions, watchlist, downloads and subscriptions, and sets the show's button and tile flags.
 * The tileIds field is the shared state behind the entitlement and free-content checks; loadShow
 * and onShowLoaded repost updateActions after replacing it. onSubscribeClicked turns a click into
 * a SubscribeAction event.
 */
package com.welmeren.common.presentation.show;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.R;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.models.WatchListModel;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public abstract class BaseShowViewModel extends BaseViewModel {

    /**
     * updateActions dereferences this without a null check in its non-PortLand branch: in the
     * watchlist check when that is enabled, and in the play check when doNothing is true. It must
     * therefore be set before then.
     */
    public ShowPayload showPayload;
    @Inject
    DownloadsRepository downloadsRepository;
    @Inject
    protected DownloadTracker downloadTracker;
    @Inject
    ResourceProvider showResourceProvider;
    @Inject
    AccountDataSource accountDataSource3;
    @Inject
    AuthRepository authRepository5;
    @Inject
    ShowRepository showRepository;
    @Inject
    GetShowInteractor getShowInteractor;

    private MutableLiveData<ShowUiModel> showLiveData = new MutableLiveData<>();
    private MutableLiveData<List<SectionUiModel>> sectionsLiveData = new MutableLiveData<>();
    private MutableLiveData<List<SectionUiModel>> programmeSectionsLiveData = new MutableLiveData<>();
    private SingleLiveData<SubscribeAction> subscribeActionLiveData = new SingleLiveData<>();
    private PublishSubject<List<String>> tileIdSubject = PublishSubject.create();
    /**
     * Backs doNothing, isFreeContent and isGatedContent. loadShow, onShowLoaded and setTileIds
     * each replace the whole list rather than merging into it.
     */
    private List<String> tileIds = new ArrayList<>();

    public enum SubscribeAction {
        SIGN_UP,
        SUBSCRIBE,
        PORTLAND_REGISTER
    }

    /**
     * A null tileIds becomes an empty list. Actions are recomputed on the main thread once loading
     * is true, and an UNKNOWN type is first requested as VOD.
     */
    public void loadShow(String contentId, String channelId, TileType tileType, List<String> tileIds) {
        this.tileIds = tileIds != null ? tileIds : Collections.emptyList();

        loadingLiveData.postValue(true);

        new Handler(Looper.getMainLooper()).post(this::updateActions);

        TileType resolvedTileType = (tileType == TileType.UNKNOWN) ? TileType.VOD : tileType;

        getShowInteractor.fetchShow(
                contentId,
                channelId,
                resolvedTileType,
                Schedulers.io(),
                new GetShowInteractor.Callback() {

                    @Override
                    public void onShow(ShowUiModel show) {
                        onShowLoaded(show);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        /* An UNKNOWN type is first tried as VOD, then retried as REPLAY. */
                        if (tileType == TileType.UNKNOWN) {
                            // REPLAY is not UNKNOWN, so a failure of this second call reaches the
                            // else branch, which means at most one retry. The original tileIds
                            // argument is passed again, not the field.
                            loadShow(contentId, channelId, TileType.REPLAY, tileIds);
                        } else {
                            loadingLiveData.postValue(false);
                            handleError(throwable);
                        }
                    }
                },
                this
        );
    }

    /**
     * Uses postValue throughout, so it may run off the main thread.
     */
    private void onShowLoaded(final ShowUiModel show) {
        loadingLiveData.postValue(false);
        showLiveData.postValue(show);
        tileIds = (show.tileIds() != null ? show.tileIds() : Collections.emptyList());
        // On the main thread after the posted loading flag is applied, so play is offered once
        // loaded (read here, the flag would still be loading).
        new Handler(Looper.getMainLooper()).post(this::updateActions);

        // With no sections, or an empty first section, nothing is posted and observers keep the
        // previous list; PROGRAMME shows go to their own LiveData.
        if (hasSections(show)) {
            if (show.tileType() == TileType.PROGRAMME) {
                programmeSectionsLiveData.postValue(show.sections());
            } else {
                sectionsLiveData.postValue(show.sections());
            }
        }
    }

    /**
     * Only the first section's tiles are checked, so sections of [empty, 3 tiles] give false.
     */
    private boolean hasSections(ShowUiModel show) {
        return show.sections() != null
                && !show.sections().isEmpty()
                && !show.sections().get(0).tiles().isEmpty();
    }

    /**
     * Builds the action list from entitlements and feature flags. PLAY_ACTION needs doNothing and
     * LOGIN_ACTION needs its negation, so the two never appear together. Example outside PortLand:
     * no free content, no entitlement, requiresLogin true and the login flag on give LOGIN_ACTION
     * and ALTERNATIVE_LOGIN_ACTION. Subscribe, signup or watchlist actions are added only when
     * their own conditions also hold.
     */
    public void updateActions() {
        final boolean isPortLand = LoginConfiguration.LOGIN
                .getLoginType().equals(LoginType.PORTLAND);

        // In this case only the progress flag is posted, and stringListLiveData keeps its previous
        // list.
        if (isPortLand && requiresLogin() && !isFreeContent()) {
            showProgressLiveData.postValue((isPortLand && requiresLogin() && !isFreeContent()));
        } else {
            final List<String> actions = new ArrayList<>();

            if (doNothing() && showPayload.getTileType() != TileType.EPG_UPCOMING) {
                // A null value, before any loading state has been posted, counts as still loading,
                // so no PLAY_ACTION is added.
                if (loadingLiveData.getValue() != null && !loadingLiveData.getValue()) {
                    actions.add("PLAY_ACTION");
                }
            }

            if (!doNothing()) {
                if (!requiresLogin()) {
                    // This check uses getAuthRepository(), while SUBSCRIBE_ACTION below uses the
                    // injected authRepository5.
                    if (!isLoggedIn()
                            || !getAuthRepository()
                            .hasEntitlement(tileIds)) {
                        actions.add("NOT_ALLOWED_TO_WATCH_ACTION");
                    }
                }
            }

            if (requiresLogin() && !doNothing()) {
                actions.add("LOGIN_ACTION");
            }

            if (!isGatedContent() && isLoginPrompt()
                    && authRepository5.hasEntitlement(tileIds)) {
                actions.add("SUBSCRIBE_ACTION");
            }

            if (featureFlagDataSource.isSignupForFreeEnabled()
                    && isGatedContent() && requiresLogin()) {
                actions.add("SIGNUP_FOR_FREE_ACTION");
            }

            // PROGRAMME, LIVE and EPG_UPCOMING never get the watchlist action.
            if (getResourceProvider().getBoolean(R.bool.enable_watchlist)
                    && showPayload.getTileType() != TileType.PROGRAMME
                    && showPayload.getTileType() != TileType.LIVE
                    && showPayload.getTileType() != TileType.EPG_UPCOMING) {
                actions.add("ADD_TO_WATCHLIST_ACTION");
            }

            if (isLoginPrompt() && requiresLogin()) {
                actions.add("ALTERNATIVE_LOGIN_ACTION");
            }

            stringListLiveData.postValue(actions);
        }
    }

    public void setTileIds(List<String> tileIds) {
        this.tileIds = tileIds;
    }

    private boolean isLoginPrompt() {
        return isLoggedIn() && !doNothing();
    }

    /**
     * True for free content or when the account holds an entitlement for tileIds; this picks the
     * play path over the login and subscribe paths.
     */
    protected boolean doNothing() {
        return isFreeContent() || accountDataSource3.hasEntitlement(tileIds);
    }

    /**
     * Reads only the login feature flag, not any session state.
     */
    protected boolean isLoggedIn() {
        return featureFlagDataSource.isLoginEnabled();
    }

    /**
     * Three outcomes: false when isNotEmpty fails; true when the trial is disabled or preview is
     * off; otherwise the negation of requiresLogin.
     */
    protected boolean isFreeContent() {
        if (isNotEmpty(tileIds)) {
            if (featureFlagDataSource.isTrialDisabled() ||
                    !featureFlagDataSource.isPreviewEnabled()) {
                return true;
            }

            return !requiresLogin();
        }
        return false;
    }

    /**
     * Mirrors isFreeContent with the disabled case flipped, and ads enabled forcing true. Example:
     * trial and preview on, ads off and requiresLogin true give gated true, while isFreeContent
     * gives false.
     */
    private boolean isGatedContent() {
        if (isNotEmpty(tileIds)) {
            if (featureFlagDataSource.isTrialDisabled() ||
                    !featureFlagDataSource.isPreviewEnabled()) {
                return false;
            } else if (featureFlagDataSource.isAdsEnabled()) {
                return true;
            }

            return requiresLogin();
        }
        return false;
    }

    public void onSubscribeClicked(boolean isSignUp) {
        // PortLand login always posts PORTLAND_REGISTER, whatever isSignUp says.
        if (LoginConfiguration.LOGIN.getLoginType().equals(LoginType.PORTLAND)) {
            subscribeActionLiveData.postValue(SubscribeAction.PORTLAND_REGISTER);
        } else {
            if (isSignUp) {
                subscribeActionLiveData.postValue(SubscribeAction.SIGN_UP);
            } else {
                subscribeActionLiveData.postValue(SubscribeAction.SUBSCRIBE);
            }
        }
    }

    public boolean isGated() {
        return isGatedContent();
    }

    public MutableLiveData<ShowUiModel> getShowLiveData() {
        return showLiveData;
    }

    public MutableLiveData<List<SectionUiModel>> getSectionsLiveData() {
        return sectionsLiveData;
    }

    public MutableLiveData<List<SectionUiModel>> getProgrammeSectionsLiveData() {
        return programmeSectionsLiveData;
    }

    public SingleLiveData<SubscribeAction> getSubscribeActionLiveData() {
        return subscribeActionLiveData;
    }

    /**
     * Unlike loadShow, this leaves showLiveData, the sections and tileIds untouched. Only the
     * resume lookup has an error fallback, so an error from any other source ends the combined
     * stream.
     */
    public Observable<ShowUiModel> getShow(String contentId, String contentUVid, TileType tileType) {
        loadingLiveData.postValue(true);

        Observable<ShowUiModel> showStream = loadShowData(tileType, contentId, contentUVid)
                .doOnNext(this::recordTileIds);

        // hasSharedPrefData is fixed when the stream is built, and startWith's empty list lets
        // combineLatest emit before any lookup finishes.
        Observable<List<ResumePlayUiModel>> tileStatusStream = Observable
                .just(accountDataSource3.hasSharedPrefData())
                .switchMap(this::createTileIdStream)
                .startWith(Observable.just(new ArrayList<>()));

        return Observable.combineLatest(
                showStream, tileStatusStream,
                watchlistDataSource.watchListSubject,
                downloadTracker.observeDownloads(),
                downloadsRepository.getDownloadModels(),
                accountDataSource3.getSubscriptionsSubject(),
                this::combineShowState);
    }

    /**
     * Only the show's own contentId is looked up. A null contentId sends nothing, so resume data
     * stays at the startWith empty list.
     */
    private void recordTileIds(ShowUiModel show) throws Exception {
        if (show.contentId() != null) {
            List<String> tileIds = new ArrayList<>();
            tileIds.add(show.contentId());
            tileIdSubject.onNext(tileIds);
        }
    }

    private ObservableSource createTileIdStream(Boolean hasSharedPrefData) throws Exception {
        if (!hasSharedPrefData) {
            return Observable.just(new ArrayList<>());
        }
        return tileIdSubject.switchMap(this::fetchTileStatuses);
    }

    /**
     * An error becomes an empty list, so the next id list can still switch in.
     */
    private ObservableSource fetchTileStatuses(List<String> tileIds) throws Exception {
        return resumePlayRepository.getResumePlayItems(getUserId(), tileIds)
                .onErrorReturnItem(new ArrayList<>());
    }

    /**
     * Mutates and returns the given show. A match in both download lists leaves the downloads
     * model; with no match the show keeps the placeholder with -1 and 0.0f.
     */
    private ShowUiModel combineShowState(ShowUiModel show,
                                         List<ResumePlayUiModel> resumePlayUiModels,
                                         List<WatchListModel> watchListModels,
                                         List<NewDownloadModel> downloadsManagerModels,
                                         List<NewDownloadModel> downloads,
                                         List<ApiSubscription> apiSubscriptions) {

        // Reads watchListSubject's current value, not the watchListModels argument.
        markWatchlisted(show);

        // Reset first so a removed resume entry drops back to 0; when several entries match, the
        // last one wins.
        show.startTime = 0;
        /* -- Resume Play Models -- */
        for (ResumePlayUiModel resumePlayUiModel : resumePlayUiModels) {
            if (show.contentId().equals(resumePlayUiModel.contentId().toString())) {
                show.startTime = resumePlayUiModel.resumePosition();
            }
        }

        /* -- Download Models -- */
        /* Clear default download model */
        show.download = new NewDownloadModel(show.contentId(), -1, 0.0f);
        for (NewDownloadModel downloadModel : downloadsManagerModels) {
            if (downloadModel.label.equals(show.contentId())) {
                show.download = downloadModel;
            }
        }
        for (NewDownloadModel downloadsModel : downloads) {
            if (downloadsModel.label.equals(show.contentId())) {
                show.download = downloadsModel;
            }
        }

        // showContentBlock is showSubscribe with requiresLogin added, and showLogin and
        // showAlternativeLogin split the unentitled case by requiresLogin.
        show.showPlayButton = accountDataSource3.hasEntitlement(show.tileIds()) || hasShowAccess(show);
        show.showSubscribe = isLoggedIn() && !onSectionsAvailable(show.tileIds()) &&
                !accountDataSource3.hasEntitlement(show.tileIds());

        show.showContentBlock = isLoggedIn() && !onSectionsAvailable(show.tileIds()) &&
                !accountDataSource3.hasEntitlement(show.tileIds()) && requiresLogin();

        show.showLogin = requiresLogin() && !onSectionsAvailable(show.tileIds()) &&
                !accountDataSource3.hasEntitlement(show.tileIds());

        show.showAlternativeLogin =  !onSectionsAvailable(show.tileIds()) &&
                !accountDataSource3.hasEntitlement(show.tileIds()) && !requiresLogin() && !isLoggedIn();

        if (show.sections() != null) {
            for (SectionUiModel section : show.sections()) {
                for (TileItemUiModel tileItemUiModel : section.tiles()) {
                    tileItemUiModel.isFavourite = hasTileAccess(tileItemUiModel)
                            && requiresLogin() && !featureFlagDataSource.isFreeTierEnabled();
                    // isLive and isNew exclude each other: isLive needs neither tag entitlement
                    // nor tile access, which is exactly when isNew is false.
                    tileItemUiModel.isLive = !accountDataSource3.hasEntitlement(tileItemUiModel.tags()) &&
                            !hasTileAccess(tileItemUiModel) && !requiresLogin() &&
                            tileItemUiModel.tileType() != TileType.SERIES;
                    tileItemUiModel.isNew = accountDataSource3.hasEntitlement(tileItemUiModel.tags()) ||
                            hasTileAccess(tileItemUiModel);

                    // A null isPromoted gives shouldShowTileTitles(), true gives the same, and
                    // false gives false.
                    tileItemUiModel.isDownloadable = section.isPromoted() != null ?
                            section.isPromoted() && shouldShowTileTitles() : shouldShowTileTitles();

                    tileItemUiModel.channelName = Utils.formatDateTime(tileItemUiModel.startDate(),
                            getResourceProvider().getLocalizedString(R.string.aired_time_format));
                }
            }
        }
        return show;
    }

    /**
     * The flag is cleared first so a removed entry unsets it; the loop stops at the first match.
     */
    public void markWatchlisted(ShowUiModel show) {
        show.isWatchlisted = false;
        for (WatchListModel watchListModel : watchlistDataSource.watchListSubject.getValue()) {
            if (watchListModel.contentId.equals(show.contentId())) {
                show.isWatchlisted = true;
                break;
            }
        }
    }

    private Observable<ShowUiModel> loadShowData(TileType tileType, String contentId, String contentUVid) {
        return showRepository.loadShow(tileType, contentId, contentUVid, this)
                .doOnNext(this::onShowReceived);
    }

    /**
     * Clears loading on each emission, but does not post to showLiveData.
     */
    private void onShowReceived(ShowUiModel show) throws Exception {
        loadingLiveData.postValue(false);
        hasAnyEntitlement(show.entitlements());
    }

    /**
     * Same rule as isFreeContent, but applied to the passed list instead of the tileIds field.
     */
    private boolean onSectionsAvailable(List<String> tileIds) {
        if (isNotEmpty(tileIds)) {
            if (featureFlagDataSource.isTrialDisabled() ||
                    !featureFlagDataSource.isPreviewEnabled()) {
                return true;
            }

            return !requiresLogin();
        }
        return false;
    }

    /**
     * Delegates entirely to Utils.containsFreeTag; isFreeContent, isGatedContent and
     * onSectionsAvailable all branch on its result.
     */
    private boolean isNotEmpty(final List<String> tileIds) {
        return Utils.containsFreeTag(tileIds);
    }

    public Observable<ResponseBody> addShowToWatchList(ShowUiModel show) {
        // Sends the tile type's display name and the payload's content uvid, while removal takes a
        // plain contentId.
        return watchlistDataSource.addToWatchList(show.tileType().getDisplayName(), show.payload().getContentUvid());
    }

    public Observable<ResponseBody> removeShowFromWatchList(String contentId) {
        return watchlistDataSource.removeFromWatchList(contentId);
    }

}
