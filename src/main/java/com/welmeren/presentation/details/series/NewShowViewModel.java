/*
 * Provides the same download toggle as the series variant, but for a single show. toggleDownload
 * removes an existing download or, when canDownload allows it, pairs the download response with a
 * freshly loaded show. That pair then goes through enqueueDownload and buildDownloadData to the
 * inherited download tracker. inject casts to NewShowActivityComponent from the show package, so
 * it works only with that component. Subscriptions are held in downloadDisposables until
 * onCleared, and refusal or failure is reported through two one-shot events.
 */
package com.welmeren.presentation.details.series;

import android.util.Pair;

import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.show.BaseShowViewModel;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.presentation.details.show.NewShowActivityComponent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class NewShowViewModel extends BaseShowViewModel {

    StreamRepository streamRepository;
    SystemServiceProvider serviceProvider;
    /**
     * Filled by injectShowRepository and null until then; toggleDownload reads it on every
     * download.
     */
    ShowRepository downloadShowRepository;
    /**
     * Gains one disposable for each toggleDownload call that reaches the fetch branch.
     */
    private CompositeDisposable downloadDisposables = new CompositeDisposable();
    /**
     * Set to true only when canDownload refuses the download.
     */
    public SingleLiveData<Boolean> noNetworkEvent = new SingleLiveData<>();
    /**
     * Posted true when the fetch chain signals an error.
     */
    public SingleLiveData<Boolean> downloadFailedEvent = new SingleLiveData<>();

    /**
     * Passing any other component type throws ClassCastException at the cast.
     */
    @Override
    public void inject(SSActivityComponent component) {
        ((NewShowActivityComponent) component).inject(this);
    }

    /**
     * Toggles the download for the given show. An existing download is removed; otherwise the
     * download data is fetched and the download is queued.
     */
    public void toggleDownload(ShowUiModel showUiModel) {
        // proceed with downloading or canceling
        if (downloadTracker.isDownloaded(showUiModel.getId())) {
            // Cancelling runs before the connectivity check, so it works offline.
            downloadTracker.removeDownload(showUiModel.getId());
        } else if (canDownload()) {
            // The show is fetched again through downloadShowRepository, not through any inherited
            // repository. Both sources must emit before a single pair is produced, and each later
            // emission produces another pair.
            downloadDisposables.add(Observable.combineLatest(streamRepository.loadDownloads(showUiModel.getId()),
                    downloadShowRepository.loadShow(showUiModel.getType(), showUiModel.getId(), showUiModel.getSectionId(), this),
                    NewShowViewModel::pairResponse)
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::enqueueDownload, throwable -> {
                        // With only subscribeOn applied, this error callback can run on a
                        // background thread, hence postValue.
                        throwable.printStackTrace();
                        downloadFailedEvent.postValue(true);
                    })
            );
        } else {
            noNetworkEvent.setValue(true);
        }
    }

    /**
     * Order matters: enqueueDownload reads first as DownloadsResponse and second as ShowUiModel.
     */
    private static Pair pairResponse(DownloadsResponse response, ShowUiModel model) throws Exception {
        return new Pair(response, model);
    }

    private void enqueueDownload(Pair pair) throws Exception {
        final String uriString = ((DownloadsResponse) pair.first).getDownloadLink();
        final String expiryDate = ((DownloadsResponse) pair.first).getExpiryDate();
        final String downloadlinkValidUntil = ((DownloadsResponse) pair.first).getDownloadlinkValidUntil();

        // If the valid-until date has already passed, nothing is queued and no event is posted.
        if (!Utils.isPastDate(downloadlinkValidUntil)) {
            final DownloadData downloadData = buildDownloadData(uriString, expiryDate, downloadlinkValidUntil, (ShowUiModel) pair.second);
            downloadTracker.addDownload(downloadData, downloadData.getTitle());
        }
    }

    /**
     * Only the link and two dates come from the download response; all other fields come from the
     * show.
     */
    private DownloadData buildDownloadData(String uriString, String expiryDate, String downloadLinkValidUntil, ShowUiModel showUiModel) {
        return new DownloadData.Builder()
                .setUvid(showUiModel.getId())
                .setUriString(uriString)
                .setCast(showUiModel.getCast())
                .setDirector(showUiModel.getDirector())
                .setGenre(showUiModel.getGenre())
                .setImage(showUiModel.getImage())
                .setSynopsis(showUiModel.getSynopsis())
                .setLanguages(showUiModel.getLanguages())
                .setTitle(showUiModel.getTitle())
                .setDuration(showUiModel.getDuration())
                .setExpiryDate(expiryDate)
                .setSeriesId(showUiModel.getSeriesId())
                .setSeriesName(showUiModel.getSeriesName())
                .setSeriesImage(showUiModel.getSeriesImage())
                .setEpisode(showUiModel.getEpisode())
                .setSeason(showUiModel.getSeason())
                .setDownloadType(downloadTypeFor(showUiModel))
                .setDownloadLinkValidUntil(downloadLinkValidUntil)
                .build();
    }

    private DownloadData.DownloadType downloadTypeFor(ShowUiModel showUiModel) {
        // AUDIO maps to AUDIO, and any other type falls back to VIDEO.
        switch (showUiModel.getType()) {
            case AUDIO:
                return DownloadData.DownloadType.AUDIO;
            default:
                return DownloadData.DownloadType.VIDEO;
        }
    }

    // Logged-in users may only download over Wi-Fi
    private boolean canDownload() {
        // Example: a logged-in user on mobile data gets false, while a user who is not logged in
        // gets true even with no connection.
        boolean isLoggedIn = accountDataSource.isLoggedIn();
        boolean isWifiConnected = Utils.isWifiConnected(serviceProvider.getConnectivityManager());

        if (isLoggedIn) {
            return isWifiConnected;
        } else {
            return true;
        }

    }


    /**
     * Holds the subscriptions from toggleDownload and handles them before the base class clears.
     */
    @Override
    protected void onCleared() {
        // Disposing before the base class clears means no pending fetch calls into the tracker
        // afterwards.
        downloadDisposables.clear();
        super.onCleared();
    }
}
