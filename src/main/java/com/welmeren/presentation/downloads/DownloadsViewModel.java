/*
 * Loads downloads from DownloadsRepository, maps them to UI models and publishes them. It also
 * forwards user actions on single downloads or whole series to DownloadTracker and the repository.
 * Three LiveData outputs carry results to the fragments: the current list, a Wi-Fi error signal
 * and a show cleared for playback. Every Rx subscription goes into one CompositeDisposable, which
 * onCleared clears. inject must fill the dependency fields before any other call.
 */
package com.welmeren.presentation.downloads;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.mappers.DownloadsMapper;
import com.welmeren.common.data.mappers.ShowMapper;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.presentation.models.DownloadUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.presentation.main.MainActivityComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class DownloadsViewModel extends BaseViewModel {
    /**
     * Package-private so DownloadsViewModel_MembersInjector can set these fields.
     */
    DownloadsRepository repository;
    DownloadTracker tracker;
    SystemServiceProvider systemServiceProvider;
    DownloadsMapper mapper;
    SharedPrefDataSource sharedPrefs;
    /**
     * Fed by both loadDownloads and loadSeries, so it holds whichever list was emitted last.
     */
    private MutableLiveData<DownloadUiModel> downloadsLiveData = new MutableLiveData<>();
    private SingleLiveData<Boolean> wifiErrorLiveData = new SingleLiveData<>();
    private SingleLiveData<ShowUiModel> showLiveData = new SingleLiveData<>();
    private CompositeDisposable downloadDisposables = new CompositeDisposable();

    /**
     * The component must be a MainActivityComponent; any other type fails the cast.
     */
    @Override
    public void inject(SSActivityComponent componentToInject) {
        ((MainActivityComponent) componentToInject).injectDownloadsViewModel(this);
    }

    @Override
    protected void onCleared() {
        // clear disposes every pending subscription so no callback writes to LiveData after the
        // view model is gone.
        downloadDisposables.clear();
        super.onCleared();
    }

    /**
     * Each call adds one more subscription, and all of them stay active until onCleared. observeOn
     * moves results to the main thread because setDownloads uses setValue. Errors are only
     * printed, and the LiveData keeps its last value.
     */
    public void loadDownloads() {
        downloadDisposables.add(repository.getDownloadables()
                .map(this::mapDownloads)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setDownloads, Throwable::printStackTrace));
    }

    private List mapDownloads(List items) throws Exception {
        return mapper.mapItems(items);
    }

    private void setDownloads(List list) throws Exception {
        downloadsLiveData.setValue(new DownloadUiModel(list));
    }

    /**
     * Same pipeline as loadDownloads, but scoped to one series id and mapped with mapDownloaded;
     * the result lands in the same downloadsLiveData.
     */
    public void loadSeries(String seriesId) {
        downloadDisposables.add(repository.observeDownloads(seriesId)
                .map(this::mapSeries)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setSeries, Throwable::printStackTrace));
    }

    private List mapSeries(List items) throws Exception {
        return mapper.mapDownloaded(items);
    }

    private void setSeries(List list) throws Exception {
        downloadsLiveData.setValue(new DownloadUiModel(list));
    }

    /**
     * Removes the download from the tracker first and then from the repository; both calls run
     * directly on the calling thread.
     */
    public void deleteDownload(String contentId) {
        tracker.removeDownload(contentId);
        repository.deleteDownload(contentId);
    }

    /**
     * Resolves every download id of the series, then on the main thread removes those ids from the
     * tracker and the series from the repository. Example: a series with three downloads yields a
     * list of three ids passed to removeDownloads in one call.
     */
    public void deleteSeries(String seriesId) {
        downloadDisposables.add(repository.getSeriesDownloads(seriesId)
                .flatMapObservable(Observable::fromIterable)
                .map(DownloadsViewModel::getDownloadId)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> clearSeriesDownloads(seriesId, items), Throwable::printStackTrace));
    }

    private static String getDownloadId(DownloadData downloadData) throws Exception {
        return downloadData.getId();
    }

    private void clearSeriesDownloads(String seriesId, List items) throws Exception {
        tracker.removeDownloads(items);
        repository.removeDownload(seriesId);
    }

    /**
     * When the network check fails, only the Wi-Fi error is signalled and nothing is fetched;
     * setValue needs the main thread, where the fragment's callbacks run.
     */
    public void startDownload(String contentId) {
        if (!isNetworkAllowed()) {
            wifiErrorLiveData.setValue(true);
        } else {
            downloadDisposables.add(repository.getDownloadData(contentId).subscribe(this::resumeDownload, Throwable::printStackTrace));
        }
    }

    private void resumeDownload(DownloadData downloadData) throws Exception {
        // A download without a URL is skipped, and no error is signalled.
        if (!Utils.isEmpty(downloadData.getDownloadUrl())) {
            tracker.addDownload(downloadData, downloadData.getTitle());
        }
    }

    public void cancelDownload(String contentId) {
        tracker.pauseDownload(contentId);
    }

    /**
     * There is no observeOn here, so postShowForPlayback uses postValue, which may be called from
     * any thread.
     */
    public void loadShowForPlayback(DownloadShowUiModel show) {
        downloadDisposables.add(repository.getDownloadData(show.getId()).subscribe(downloadData -> postShowForPlayback(show, downloadData), Throwable::printStackTrace));
    }

    private void postShowForPlayback(DownloadShowUiModel downloadShowUiModel, DownloadData downloadData) throws Exception {
        // Shows without a playback URL are dropped with no feedback.
        if (!Utils.isEmpty(downloadData.getPlaybackUrl())) showLiveData.postValue(ShowMapper.fromDownloadShow(downloadShowUiModel));
    }

    public MutableLiveData<DownloadUiModel> getDownloads() {
        return downloadsLiveData;
    }

    public SingleLiveData<Boolean> getWifiErrors() {
        return wifiErrorLiveData;
    }

    public SingleLiveData<ShowUiModel> getShowToPlay() {
        return showLiveData;
    }

    // Downloads are always allowed unless the wifi-only setting is on.
    private boolean isNetworkAllowed() {
        // Example: with wifiOnly true and no Wi-Fi connection this returns false, so startDownload
        // signals the error; with wifiOnly false the connection state is read but ignored.
        boolean wifiOnly = sharedPrefs.isDownloadOverWifiOnly();
        boolean res = Utils.isWifiConnected(systemServiceProvider.getConnectivityManager());
        if (wifiOnly) return res;
        return true;
    }
}
