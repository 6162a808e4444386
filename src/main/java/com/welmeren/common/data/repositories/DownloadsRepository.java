/*
 * Wraps DownloadsDataSource. Read queries pass straight through, isDownloaded turns a record's
 * status into a boolean, and getDownloadables merges standalone and series streams. The write
 * methods subscribe internally and return nothing, and their errors go to ignoreError, so callers
 * get no failure signal. Deleting a download cascades: once its files are deleted, the series is
 * removed if no downloads remain in it.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.Downloadable;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.downloads.SeriesData;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DownloadsRepository {

    private final DownloadsDataSource downloadsDataSource;

    public DownloadsRepository(DownloadsDataSource downloadsDataSource) {
        this.downloadsDataSource = downloadsDataSource;
    }

    /**
     * Emits false both for a record in any other status and for any error from the lookup.
     */
    public Single<Boolean> isDownloaded(String uvid) {
        return downloadsDataSource.getDownloadById(uvid)
                .observeOn(Schedulers.io())
                .flatMap(download -> toDownloadedSingle(download))
                .onErrorReturn(error -> defaultFalseOnError(error));
    }

    private static SingleSource<Boolean> toDownloadedSingle(DownloadData download) throws Exception {
        return Single.just(download.getDownloadStatus() == DownloadData.DownloadStatus.DOWNLOADED);
    }

    private static Boolean defaultFalseOnError(Throwable error) throws Exception {
        return false;
    }

    public Single<DownloadData> getDownloadData(String uvid) {
        return downloadsDataSource.getDownloadById(uvid);
    }

    public Single<List<DownloadData>> getAllDownloads() {
        return downloadsDataSource.getAllDownloads();
    }

    public Observable<List<NewDownloadModel>> getDownloadModels() {
        return downloadsDataSource.getDownloadModels();
    }

    public Flowable<List<Downloadable>> getDownloadables() {
        // combineLatest waits until both sources have emitted once, then emits a new list whenever
        // either changes. Standalone items come first.
        return Flowable.combineLatest(downloadsDataSource.getStandaloneDownloads(),
                observeSeries(), (standaloneDownloads, seriesDownloads) -> {
                    List<Downloadable> downloadable = new ArrayList<>();
                    downloadable.addAll(standaloneDownloads);
                    downloadable.addAll(seriesDownloads);
                    return downloadable;
                });
    }

    public Single<List<DownloadData>> getSeriesDownloads(String seriesId) {
        return downloadsDataSource.getDownloadsBySeries(seriesId);
    }

    public Flowable<List<DownloadData>> observeDownloads(String seriesId) {
        return downloadsDataSource.getDownloadsByShow(seriesId);
    }

    private Flowable<List<SeriesData>> observeSeries() {
        return downloadsDataSource.getSeriesDownloads();
    }

    /**
     * Works as an upsert: a record that already exists for the uvid is updated, otherwise a new
     * one is saved. It runs asynchronously and returns before the write happens.
     */
    public void startDownload(DownloadData download) {
        downloadsDataSource.countDownloadsByUvid(download.getUvid())
                .observeOn(Schedulers.io())
                .subscribe(numDownloads -> resumeOrDownload(download, numDownloads),
                        error -> ignoreError(error));
    }

    private void resumeOrDownload(DownloadData download, Integer numDownloads) throws Exception {
        if (numDownloads > 0) {
            downloadsDataSource.updateDownload(download);
        } else {
            downloadsDataSource.saveDownload(download);
        }
    }

    public void deleteDownload(String uvid) {
        getDownloadData(uvid).observeOn(Schedulers.io())
                .subscribe(download -> deleteDownloadFiles(download), error -> ignoreError(error));
    }

    private void deleteDownloadFiles(DownloadData download) throws Exception {
        String seriesId = download.getSeriesId();
        // The series id is read before deleting, so the follow-up count can still use it.
        downloadsDataSource.deleteDownload(download)
                .subscribe(() -> onDownloadFilesDeleted(seriesId), error -> ignoreError(error));
    }

    private static void ignoreError(Throwable error) throws Exception {
    }

    private void onDownloadFilesDeleted(String seriesId) throws Exception {
        // If no downloads remain in the series, its series record is deleted too. If the count
        // itself fails, the series is deleted anyway.
        downloadsDataSource.countDownloadsBySeries(seriesId)
                .subscribe(downloads -> removeIfIdle(seriesId, downloads), error -> removeOnError(seriesId, error));
    }

    private void removeOnError(String seriesId, Throwable error) throws Exception {
        downloadsDataSource.deleteSeries(seriesId);
    }

    private void removeIfIdle(String seriesId, Integer downloads) throws Exception {
        if (downloads == 0) {
            downloadsDataSource.deleteSeries(seriesId);
        }
    }

    /**
     * The same key is used as both the series id and the show id.
     */
    public void removeDownload(String key) {
        downloadsDataSource.deleteSeries(key);
        downloadsDataSource.deleteShow(key);
    }
}
