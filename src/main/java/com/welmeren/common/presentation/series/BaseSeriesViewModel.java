/*
 * Loads a series and publishes it to seriesLiveData, either once through loadSeries or as a live
 * stream through observeSeries. observeSeries joins the series with resume positions, watchlist
 * entries, two download lists and subscriptions using combineLatest. On every emission,
 * combineSeriesState rewrites each tile's flags and download model in place and returns the same
 * series object. Each series emission pushes its tile ids into tileIdSubject, which drives the
 * resume-position lookup when the account has shared-preference data.
 */
package com.welmeren.common.presentation.series;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.R;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.models.WatchListModel;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public abstract class BaseSeriesViewModel extends BaseViewModel {

    @Inject
    protected ShowRepository showRepository;

    @Inject
    public DownloadsRepository downloadsRepository;
    @Inject
    public DownloadTracker downloadTracker;
    @Inject
    public SeriesRepository seriesRepository;
    @Inject
    public AccountDataSource accountDataSource2;
    @Inject
    public WatchlistDataSource seriesWatchlistDataSource;
    private CompositeDisposable seriesDisposables = new CompositeDisposable();
    /**
     * Written with postValue, so getValue and getSeries see a new series only after the main
     * thread has applied it.
     */
    private MutableLiveData<SeriesUiModel> seriesLiveData = new MutableLiveData<>();
    /**
     * A PublishSubject does not replay, so ids emitted while no resume lookup is subscribed (as
     * when hasSharedPrefData was false) are dropped.
     */
    private PublishSubject<List<String>> tileIdSubject = PublishSubject.create();

    /**
     * One-shot path: it posts no loading flag and only showSeries handles the result, so tiles get
     * no resume, watchlist or download state here.
     */
    public void loadSeries(String contentId) {
        addDisposable(seriesRepository.loadSeries(contentId)
                .subscribe(this::showSeries, this::handleError));
    }

    /**
     * Every tile in sections() is marked selected before the series is posted.
     */
    private void showSeries(SeriesUiModel series) throws Exception {
        for (SectionUiModel section : series.sections()) {
            for (TileItemUiModel tileItemUiModel : section.tiles()) {
                tileItemUiModel.isSelected = true;
            }
        }
        seriesLiveData.postValue(series);
    }

    public MutableLiveData<SeriesUiModel> getSeriesLiveData() {
        return seriesLiveData;
    }

    /** The series loaded so far (null before the first load). */
    public SeriesUiModel getSeries() {
        return seriesLiveData.getValue();
    }

    /**
     * Posts loading=true at once, and loadSeriesWithTracking clears it on each series.
     * combineLatest emits nothing until every source has emitted at least once, so the caller
     * waits for the watchlist, download and subscription sources too.
     */
    public Observable<SeriesUiModel> observeSeries(String contentId) {
        loadingLiveData.postValue(true);

        Observable<SeriesUiModel> seriesStream = loadSeriesWithTracking(contentId)
                .doOnNext(series -> collectTileIds(series));

        // Observable.just evaluates hasSharedPrefData once, when the stream is built, so a later
        // change does not affect this subscription; startWith supplies an empty list so
        // combineLatest is not held back by the first lookup.
        Observable<List<ResumePlayUiModel>> watchPositionStream = Observable
                .just(accountDataSource2.hasSharedPrefData())
                .switchMap(this::createTileIdStream)
                .startWith(Observable.just(new ArrayList<>()));

        // onErrorReturnItem turns a failing watchlist or download source into one empty list
        // followed by completion, and combineLatest keeps using that value; the subscriptions
        // subject has no fallback, so its error ends the combined stream.
        return Observable.combineLatest(
                seriesStream,
                watchPositionStream,
                seriesWatchlistDataSource.watchListSubject.onErrorReturnItem(new ArrayList<>()),
                downloadTracker.observeDownloads().onErrorReturnItem(new ArrayList<>()),
                downloadsRepository.getDownloadModels().onErrorReturnItem(new ArrayList<>()),
                accountDataSource2.getSubscriptionsSubject(),
                this::combineSeriesState);
    }

    /**
     * Flattens every tile's contentId, section by section, into one list with duplicates kept;
     * emitting it makes the switchMap in createTileIdStream start a new lookup.
     */
    private void collectTileIds(SeriesUiModel series) throws Exception {
        List<String> tileIds = new ArrayList<>();
        for (SectionUiModel section : series.sections()) {
            for (TileItemUiModel tile : section.tiles()) {
                tileIds.add(tile.contentId());
            }
        }
        tileIdSubject.onNext(tileIds);
    }

    private ObservableSource createTileIdStream(Boolean hasSharedPrefData) throws Exception {
        // With no shared-preference data no lookup runs: after startWith's empty list this emits
        // one more, so no tile gets a resume position.
        if (!hasSharedPrefData) {
            return Observable.just(new ArrayList<>());
        }
        // switchMap starts one lookup per id list and drops the previous one, so only the latest
        // lookup result reaches combineLatest.
        return tileIdSubject.switchMap(this::fetchTileStatuses);
    }

    /**
     * A failed lookup becomes an empty list, so the inner stream completes normally and the
     * switchMap stays alive for the next id list.
     */
    private ObservableSource fetchTileStatuses(List<String> tileIds) throws Exception {
        return resumePlayRepository.getResumePlayItems(getUserId(), tileIds)
                .onErrorReturnItem(new ArrayList<>());
    }

    /**
     * Called again whenever any combined source emits; all matching below is by contentId string
     * equality.
     */
    private SeriesUiModel combineSeriesState(SeriesUiModel series,
                                             List<ResumePlayUiModel> resumePlayUiModels,
                                             List<WatchListModel> watchListModels,
                                             List<NewDownloadModel> downloadsManagerModels,
                                             List<NewDownloadModel> downloads,
                                             List<ApiSubscription> apiSubscriptions) {
        for (SectionUiModel section : series.sections()) {
            for (TileItemUiModel tileItemUiModel : section.tiles()) {
                // The free badge is set only when the free tier is off and there is no
                // shared-preference data.
                tileItemUiModel.isFavourite =
                        !featureFlagDataSource.isFreeTierEnabled() &&
                                !accountDataSource2.hasSharedPrefData()
                                && Utils.containsFreeTag(tileItemUiModel.tags());
                // SERIES tiles are never flagged here, whatever their entitlement.
                tileItemUiModel.isLive = isEntitlementMissing(tileItemUiModel.tags(),
                        apiSubscriptions) && !hasTileAccess(tileItemUiModel) &&
                        tileItemUiModel.tileType() != TileType.SERIES;

                tileItemUiModel.isNew = canPlay(tileItemUiModel);

                /* -- Watchlist Models -- */
                series.inWatchlist = false;
                // The series-level inWatchlist is reset and recomputed inside the tile loop from
                // the series contentId alone, so every tile pass gives the same answer, and a
                // series with no tiles keeps its previous value.
                for (WatchListModel watchListModel : watchListModels) {
                    if (watchListModel.contentId
                            .equals(series.contentId())) {
                        series.inWatchlist = true;
                        break;
                    }
                }

                /* -- Resume Play Models -- */
                for (ResumePlayUiModel resumePlayUiModel : resumePlayUiModels) {
                    // resumePlayUiModel.contentId() is compared via toString(); the resume
                    // position is stored in downloadedBytes, and if several entries match, the
                    // last one wins.
                    if (tileItemUiModel.contentId()
                            .equals(resumePlayUiModel.contentId().toString())) {
                        tileItemUiModel.downloadedBytes =
                                resumePlayUiModel.resumePosition();
                    }
                }

                /* -- Download Models -- */
                /* Clear default download model */
                tileItemUiModel.download = new NewDownloadModel(tileItemUiModel.contentId(), -1, 0.0f);

                // Order matters: a match in downloads, below, overwrites one from this list, and
                // within each list the last match wins. For example, a tile matched in both lists
                // ends with the downloads model, and an unmatched tile keeps the placeholder with
                // -1 and 0.0f.
                for (NewDownloadModel downloadModel : downloadsManagerModels) {
                    if (downloadModel.label.equals(tileItemUiModel.contentId())) {
                        tileItemUiModel.download = downloadModel;
                    }
                }

                for (NewDownloadModel downloadsModel : downloads) {
                    if (downloadsModel.label.equals(tileItemUiModel.contentId())) {
                        tileItemUiModel.download = downloadsModel;
                    }
                }

                /* -- General -- */
                tileItemUiModel.isDownloadable = shouldShowTileTitles() ||
                        (section.isPromoted() != null && section.isPromoted());

                // Formats startDate with the localized aired-time pattern and stores the text in
                // channelName.
                tileItemUiModel.channelName = Utils.formatDateTime(tileItemUiModel.startDate(),
                        getResourceProvider().getLocalizedString(R.string.aired_time_format));

            }

        }

        // Applies the isDownloadable rule again to the first section of sectionList(), and is
        // skipped when that list is empty. A null isPromoted counts as not promoted, so null with
        // shouldShowTileTitles false gives false.
        if (!series.sectionList().isEmpty()) {
            SectionUiModel section = series.sectionList().get(0);
            for (TileItemUiModel tileItemUiModel : section.tiles()) {
                tileItemUiModel.isDownloadable = shouldShowTileTitles() ||
                        (section.isPromoted() != null && section.isPromoted());
            }
        }

        return series;
    }

    /**
     * The side effects run on each series before combineLatest receives it.
     */
    private Observable<SeriesUiModel> loadSeriesWithTracking(String contentId) {
        return seriesRepository.loadSeries(contentId)
                .doOnNext(series -> {
                    onSeriesReceived(series);
                });
    }

    /**
     * Clears the loading flag and publishes the series as received; unlike showSeries, it does not
     * mark tiles selected.
     */
    private void onSeriesReceived(SeriesUiModel series) throws Exception {
        loadingLiveData.postValue(false);
        seriesLiveData.postValue(series);
        hasAnyEntitlement(series.entitlements());
    }

    /**
     * Passes the fixed type "series", while removal takes only the id.
     */
    public Observable<ResponseBody> addSeriesToWatchList(String seriesId) {
        return seriesWatchlistDataSource.addToWatchList("series", seriesId);
    }

    public Observable<ResponseBody> removeSeriesFromWatchList(String seriesId) {
        return seriesWatchlistDataSource.removeFromWatchList(seriesId);
    }

    /**
     * Passes an empty uvid. Work is subscribed on Schedulers.io() and results are delivered on the
     * main thread.
     */
    public Observable<ShowUiModel> loadShow(TileItemUiModel tileItemUiModel) {
        return showRepository.loadShow(tileItemUiModel.tileType(), tileItemUiModel.contentId(), "", this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onCleared() {
        seriesDisposables.clear();
        super.onCleared();
    }

}
