/*
 * Bridges the Room DAO for downloaded videos and series to the app's DownloadData and SeriesData
 * models, converting entities both ways. Reads return RxJava streams subscribed on the io
 * scheduler: Single for one-off lookups, and Flowable or Observable for lists that re-emit
 * whenever the tables change. Every write except deleteDownload is fire-and-forget: it builds a
 * Completable, subscribes to it itself and only prints errors. Download status and type are stored
 * as ints by paired mapping methods, which must stay in step so records read back as they were
 * saved.
 */
package com.welmeren.common.data.datasources;

import android.text.TextUtils;

import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.downloads.SeriesData;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.data.room.entity.DownloadedVideoEntity;
import com.welmeren.common.data.room.entity.SeriesEntity;
import com.welmeren.common.data.room.entity.SeriesItem;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

public class DownloadsDataSource {
    final DownloadedVideoDao downloadedVideoDao;

    public DownloadsDataSource(DownloadedVideoDao downloadedVideoDao) {
        this.downloadedVideoDao = downloadedVideoDao;
    }

    /**
     * Emits the mapped download for one uvid. What a missing row produces is decided by the DAO's
     * Single.
     */
    public Single<DownloadData> getDownloadById(String uvid) {
        return downloadedVideoDao.findVideo(uvid)
                .map(this::toDownloadData)
                .subscribeOn(Schedulers.io());
    }

    /**
     * firstOrError turns the live video stream into a snapshot: the current rows are taken once
     * and the subscription then ends.
     */
    public Single<List<DownloadData>> getAllDownloads() {
        return downloadedVideoDao.observeVideos()
                .firstOrError()
                .map(this::toDownloadDataList)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Unlike getAllDownloads, this keeps emitting on every table change, each time with only the
     * fully downloaded items.
     */
    public Observable<List<NewDownloadModel>> getDownloadModels() {
        return downloadedVideoDao.observeVideos()
                .toObservable()
                .map(this::toDownloadDataList)
                .map(DownloadsDataSource::toDownloadModels)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Each emitted table state is filtered to videos without a series id, giving one filtered list
     * per change.
     */
    public Flowable<List<DownloadData>> getStandaloneDownloads() {
        return downloadedVideoDao.observeVideos()
                .flatMap(DownloadsDataSource::filterStandaloneEntities)
                .map(this::toDownloadDataList)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Series whose video list is empty are dropped, so they never reach the list.
     */
    public Flowable<List<SeriesData>> getSeriesDownloads() {
        return downloadedVideoDao.observeSeriesItems()
                .flatMap(DownloadsDataSource::filterSeriesItems)
                .map(this::toSeriesDataList)
                .subscribeOn(Schedulers.io());
    }

    /**
     * One-shot read of a series' episodes. getDownloadsByShow is the live variant of the same
     * lookup.
     */
    public Single<List<DownloadData>> getDownloadsBySeries(String seriesId) {
        return downloadedVideoDao.findVideosBySeries(seriesId)
                .map(this::toDownloadDataList)
                .subscribeOn(Schedulers.io());
    }

    public Flowable<List<DownloadData>> getDownloadsByShow(String seriesId) {
        return downloadedVideoDao.observeVideosBySeries(seriesId)
                .map(this::toDownloadDataList)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Runs on the io scheduler and returns nothing to wait on, so callers cannot tell when the
     * write has finished. A DAO exception is caught by Completable.create and only printed.
     */
    public void saveDownload(DownloadData downloadData) {
        Completable.create(e -> saveDownloadRecords(downloadData, e))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    public Single<Integer> countDownloadsBySeries(String seriesId) {
        return downloadedVideoDao.countVideosBySeries(seriesId)
                .subscribeOn(Schedulers.io());
    }

    public Single<Integer> countDownloadsByUvid(String uvid) {
        return downloadedVideoDao.countVideosByUvid(uvid)
                .subscribeOn(Schedulers.io());
    }

    public void updateDownload(DownloadData downloadData) {
        Completable.create(e -> updateDownloadRecord(downloadData, e))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    /**
     * Returns a cold Completable, so nothing is deleted until the caller subscribes.
     */
    public Completable deleteDownload(DownloadData download) {
        return Completable.create(e -> deleteDownloadRecord(download, e))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Removes the series record by id. deleteShow instead removes the videos carrying that series
     * id.
     */
    public void deleteSeries(String seriesId) {
        Completable.create(e -> deleteSeriesRecord(seriesId, e))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    public void deleteShow(String seriesId) {
        Completable.create(e -> deleteShowRecord(seriesId, e))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    /**
     * Runs once per upstream emission. The inner Flowable completes after its single list, so
     * flatMap passes on one list per table state.
     */
    private static Publisher<List<DownloadedVideoEntity>> filterStandaloneEntities(List<DownloadedVideoEntity> downloadedVideoEntities) throws Exception {
        return Flowable.fromIterable(downloadedVideoEntities)
                .filter(DownloadsDataSource::isStandalone)
                .toList()
                .toFlowable();
    }

    // A download without a series id does not belong to a series
    private static boolean isStandalone(DownloadedVideoEntity entity) throws Exception {
        return entity.getSeriesId() == null || entity.getSeriesId().isEmpty();
    }

    private static Publisher<List<SeriesItem>> filterSeriesItems(List<SeriesItem> seriesItems) throws Exception {
        return Flowable.fromIterable(seriesItems)
                .filter(DownloadsDataSource::hasEpisodes)
                .toList()
                .toFlowable();
    }

    /**
     * Reads the videos through the getter, while toSeriesData reads the videos field directly.
     */
    private static boolean hasEpisodes(SeriesItem seriesItem) throws Exception {
        return !seriesItem.getVideos().isEmpty();
    }

    private List<SeriesData> toSeriesDataList(List<SeriesItem> seriesItems) throws Exception {
        List<SeriesData> downloadDataList = new ArrayList<>();

        for (SeriesItem seriesItem : seriesItems) {
            downloadDataList.add(toSeriesData(seriesItem));
        }

        return downloadDataList;
    }


    /**
     * Every item with DOWNLOADED status becomes a model with the fixed values 6 and 100.0F. Items
     * in any other status are left out.
     */
    private static List<NewDownloadModel> toDownloadModels(List<DownloadData> downloadDatas) throws Exception {
        List<NewDownloadModel> newDownloadModels = new ArrayList<>();
        for (DownloadData data : downloadDatas) {
            if (data.getDownloadStatus() == DownloadData.DownloadStatus.DOWNLOADED) {
                newDownloadModels.add(new NewDownloadModel(data.getUvid(), 6, 100.0F));
            }
        }
        return newDownloadModels;
    }

    private void saveDownloadRecords(DownloadData downloadData, CompletableEmitter e)
            throws Exception {
        // The video row is inserted first. A series row is written only when the download has a
        // non-empty series id, so standalone videos add no series entry.
        downloadedVideoDao.insertVideo(toDownloadedVideoEntity(downloadData));
        if (downloadData != null && !TextUtils.isEmpty(downloadData.getSeriesId())) {
            downloadedVideoDao.insertSeries(toSeriesEntity(downloadData));
        }
        // Completion is signalled only after both inserts return. An exception thrown earlier
        // reaches onError instead.
        e.onComplete();
    }

    private void updateDownloadRecord(DownloadData downloadData, CompletableEmitter e)
            throws Exception {
        downloadedVideoDao.updateVideo(toDownloadedVideoEntity(downloadData));
        e.onComplete();
    }

    private void deleteDownloadRecord(DownloadData download, CompletableEmitter e)
            throws Exception {
        downloadedVideoDao.deleteVideo(toDownloadedVideoEntity(download));
        e.onComplete();
    }

    private void deleteSeriesRecord(String seriesId, CompletableEmitter e) throws Exception {
        downloadedVideoDao.deleteSeries(seriesId);
        e.onComplete();
    }

    private void deleteShowRecord(String seriesId, CompletableEmitter e) throws Exception {
        downloadedVideoDao.deleteVideosBySeries(seriesId);
        e.onComplete();
    }

    /**
     * A null item yields an empty SeriesData with no fields set, rather than null.
     */
    private SeriesData toSeriesData(SeriesItem seriesItem) {
        return seriesItem != null
                ? new SeriesData.Builder().setSeriesId(seriesItem.series.getId())
                .setSeriesName(seriesItem.series.getName())
                .setEpisodes(toDownloadDataList(seriesItem.videos))
                .setImage(seriesItem.series.getImage())
                .build()
                : new SeriesData.Builder().build();
    }

    private SeriesEntity toSeriesEntity(DownloadData downloadData) {
        SeriesEntity seriesEntity = new SeriesEntity();
        if (downloadData != null) {
            seriesEntity.setId(downloadData.getSeriesId());
            seriesEntity.setImage(downloadData.getSeriesImage());
            seriesEntity.setName(downloadData.getSeriesName());
        }
        return seriesEntity;
    }

    /**
     * A null download yields an entity with no fields set. Otherwise every field is copied one to
     * one, with status and type converted to their stored ints.
     */
    private DownloadedVideoEntity toDownloadedVideoEntity(DownloadData downloadData) {
        DownloadedVideoEntity downloadedVideoEntity = new DownloadedVideoEntity();

        if (downloadData != null) {
            downloadedVideoEntity.setUvid(downloadData.getUvid());
            downloadedVideoEntity.setImage(downloadData.getImage());
            downloadedVideoEntity.setSynopsis(downloadData.getSynopsis());
            downloadedVideoEntity.setDirector(downloadData.getDirector());
            downloadedVideoEntity.setDownloadLink(downloadData.getUriString());
            downloadedVideoEntity.setExpiryDate(downloadData.getExpiryDate());
            downloadedVideoEntity.setCast(downloadData.getCast());
            downloadedVideoEntity.setDuration(downloadData.getDuration());
            downloadedVideoEntity.setGenre(downloadData.getGenre());
            downloadedVideoEntity.setFileTotalSize(downloadData.getFileSize());
            downloadedVideoEntity.setLanguage(downloadData.getLanguages());
            downloadedVideoEntity.setTitle(downloadData.getTitle());
            downloadedVideoEntity.setSeriesId(downloadData.getSeriesId());
            downloadedVideoEntity.setEpisode(downloadData.getEpisode());
            downloadedVideoEntity.setSeason(downloadData.getSeason());
            // A null status or type throws NullPointerException from the switch in its converter.
            downloadedVideoEntity.setStatus(downloadStatusToInt(downloadData.getDownloadStatus()));
            downloadedVideoEntity.setType(downloadTypeToInt(downloadData.getDownloadType()));
            downloadedVideoEntity.setDownloadLinkExpiryDate(downloadData.getDownloadLinkValidUntil());
        }

        return downloadedVideoEntity;
    }

    /**
     * AUDIO is stored as 1 and VIDEO as 2. intToDownloadType reads 1 back as AUDIO and anything
     * else as VIDEO.
     */
    private int downloadTypeToInt(DownloadData.DownloadType downloadType) {
        switch (downloadType) {
            case AUDIO:
                return 1;
            case VIDEO:
                return 2;
        }
        // Reached only for a constant not listed above, which is then stored as VIDEO.
        return 2;
    }

    /**
     * Stored as 1 for IN_PROGRESS, 2 for FAILED, 3 for DOWNLOADED and 4 for CANCELED.
     * intToDownloadStatus reverses this table.
     */
    private int downloadStatusToInt(DownloadData.DownloadStatus downloadStatus) {
        switch (downloadStatus) {
            case IN_PROGRESS:
                return 1;
            case FAILED:
                return 2;
            case DOWNLOADED:
                return 3;
            case CANCELED:
                return 4;
        }
        return 4;
    }

    /**
     * Any unknown int, such as 0 or 5, reads back as CANCELED.
     */
    private DownloadData.DownloadStatus intToDownloadStatus(int downloadStatus) {
        switch (downloadStatus) {
            case 1:
                return DownloadData.DownloadStatus.IN_PROGRESS;
            case 2:
                return DownloadData.DownloadStatus.FAILED;
            case 3:
                return DownloadData.DownloadStatus.DOWNLOADED;
            case 4:
                return DownloadData.DownloadStatus.CANCELED;

        }
        return DownloadData.DownloadStatus.CANCELED;
    }

    private DownloadData.DownloadType intToDownloadType(int downloadType) {
        switch (downloadType) {
            case 1:
                return DownloadData.DownloadType.AUDIO;
        }
        return DownloadData.DownloadType.VIDEO;
    }

    /**
     * A null entity list yields an empty list. Otherwise the order follows the DAO's list.
     */
    private List<DownloadData> toDownloadDataList(
            List<DownloadedVideoEntity> downloadedVideoEntities) {
        List<DownloadData> downloadDataList = new ArrayList<>();
        if (downloadedVideoEntities != null) {
            for (DownloadedVideoEntity downloadedVideoEntity : downloadedVideoEntities) {
                downloadDataList.add(toDownloadData(downloadedVideoEntity));
            }
        }

        return downloadDataList;
    }

    /**
     * String.valueOf gives the stored uvid as text. A null entity gives an empty DownloadData
     * rather than null.
     */
    private DownloadData toDownloadData(DownloadedVideoEntity downloadedVideoEntity) {
        return downloadedVideoEntity != null
                ? new DownloadData.Builder().setUvid(String.valueOf(downloadedVideoEntity.getUvid()))
                .setImage(downloadedVideoEntity.getImage())
                .setSynopsis(downloadedVideoEntity.getSynopsis())
                .setDirector(downloadedVideoEntity.getDirector())
                .setUriString(downloadedVideoEntity.getDownloadLink())
                .setExpiryDate(downloadedVideoEntity.getExpiryDate())
                .setCast(downloadedVideoEntity.getCast())
                .setDuration(downloadedVideoEntity.getDuration())
                .setGenre(downloadedVideoEntity.getGenre())
                .setFileSizeBytes(downloadedVideoEntity.getFileTotalSize())
                .setLanguages(downloadedVideoEntity.getLanguage())
                .setTitle(downloadedVideoEntity.getTitle())
                .setSeason(downloadedVideoEntity.getSeason())
                .setSeriesId(downloadedVideoEntity.getSeriesId())
                .setEpisode(downloadedVideoEntity.getEpisode())
                .setDownloadStatus(intToDownloadStatus(downloadedVideoEntity.getStatus()))
                .setDownloadType(intToDownloadType(downloadedVideoEntity.getType()))
                .setDownloadLinkValidUntil(downloadedVideoEntity.getDownloadLinkExpiryDate())
                .build()
                : new DownloadData.Builder().build();
    }
}
