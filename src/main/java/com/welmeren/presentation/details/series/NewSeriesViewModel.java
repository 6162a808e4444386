/*
 * Lets a series screen toggle an offline download for one tile. An item that is already downloaded
 * is removed. Otherwise a download response and a full show are fetched together, paired, checked
 * for link validity and handed to the inherited download tracker. startDownload drives the flow,
 * and pairResponse, enqueueDownload, buildDownloadData and downloadTypeFor form its success path.
 * canDownload gates the fetch, and two one-shot events report refusal or failure. Subscriptions
 * stay in downloadDisposables until onCleared clears them, and the members injector must fill
 * streamRepository and serviceProvider before startDownload runs.
 */
package com.welmeren.presentation.details.series;

import android.util.Pair;

import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.series.BaseSeriesViewModel;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class NewSeriesViewModel extends BaseSeriesViewModel {

    /**
     * Package-private so that NewSeriesViewModel_MembersInjector, in the same package, can assign
     * it; it is null until that happens.
     */
    StreamRepository streamRepository;
    SystemServiceProvider serviceProvider;
    /**
     * Holds every subscription started by startDownload; each fetching call adds one more, and
     * they are released only in onCleared.
     */
    private CompositeDisposable downloadDisposables = new CompositeDisposable();
    /**
     * Set to true when canDownload refuses the download, in which case nothing is fetched.
     */
    public SingleLiveData<Boolean> noNetworkEvent = new SingleLiveData<>();
    /**
     * Posted true when either source or a later step of the download chain signals an error.
     */
    public SingleLiveData<Boolean> downloadFailedEvent = new SingleLiveData<>();

    @Override
    public void inject(SSActivityComponent component) {
        ((NewSeriesActivityComponent) component).inject(this);
    }

    /**
     * Start the download of the item represented by the TileItemUiModel.
     * TileItemUiModel doesn't contain all the data required for Download,
     * so we make a couple API calls, and when we have all the responses
     * trigger the download with all the data we have.
     */
    public void startDownload(TileItemUiModel model) {
        // proceed with downloading or canceling
        if (downloadTracker.isDownloaded(model.getId())) {
            // Removal needs no network, so it is checked before the connectivity gate and an
            // existing download can be cancelled offline.
            downloadTracker.removeDownload(model.getId());
        } else if (canDownload()) {
            // combineLatest waits until both the download response and the show have emitted
            // before producing a pair, and it produces another pair whenever either source emits
            // again, so each extra emission can enqueue again.
            downloadDisposables.add(Observable.combineLatest(streamRepository.loadDownloads(model.getId()),
                    showRepository.loadShow(model.getType(), model.getId(), model.getSectionId(), this),
                    NewSeriesViewModel::pairResponse)
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::enqueueDownload, throwable -> {
                        // No observeOn is applied, so this callback can run off the caller's
                        // thread, which is why the event uses postValue.
                        throwable.printStackTrace();
                        downloadFailedEvent.postValue(true);
                    })
            );
        } else {
            noNetworkEvent.setValue(true);
        }
    }

    /**
     * The pair is untyped; enqueueDownload casts first to DownloadsResponse and second to
     * ShowUiModel, so the argument order here must stay as it is.
     */
    private static Pair pairResponse(DownloadsResponse response, ShowUiModel model) throws Exception {
        return new Pair(response, model);
    }

    private void enqueueDownload(Pair pair) throws Exception {
        final String uriString = ((DownloadsResponse) pair.first).getDownloadLink();
        final String expiryDate = ((DownloadsResponse) pair.first).getExpiryDate();
        final String downloadlinkValidUntil = ((DownloadsResponse) pair.first).getDownloadlinkValidUntil();

        // An expired link drops the pair silently: no event is posted and the tracker is not
        // touched.
        if (!Utils.isPastDate(downloadlinkValidUntil)) {
            final DownloadData downloadData = buildDownloadData(uriString, expiryDate, downloadlinkValidUntil, (ShowUiModel) pair.second);
            downloadTracker.addDownload(downloadData, downloadData.getTitle());
        }
    }

    /**
     * Only the link, the expiry date and the validity date come from the download response; every
     * other field is copied from the show.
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
        // Only AUDIO maps to an audio download; every other type, including any added later,
        // becomes VIDEO.
        switch (showUiModel.getType()) {
            case AUDIO:
                return DownloadData.DownloadType.AUDIO;
            default:
                return DownloadData.DownloadType.VIDEO;
        }
    }

    // Logged-in users may only download over Wi-Fi
    private boolean canDownload() {
        // Example: a logged-in user without Wi-Fi gets false, while a user who is not logged in
        // gets true whatever the connection.
        boolean isLoggedIn = accountDataSource.isLoggedIn();
        boolean isWifiConnected = Utils.isWifiConnected(serviceProvider.getConnectivityManager());

        if (isLoggedIn) {
            return isWifiConnected;
        } else {
            return true;
        }
    }


    /**
     * Subscriptions started in startDownload are held in downloadDisposables, so they are handled here
     * before the base class clears its own state.
     */
    @Override
    protected void onCleared() {
        // Disposes the pending download subscriptions so no callback reaches the tracker or the
        // events after the view model is gone.
        downloadDisposables.clear();
        super.onCleared();
    }
}
