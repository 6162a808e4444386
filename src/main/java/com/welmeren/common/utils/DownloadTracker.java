/*
 * Links the player's offline DownloadManager to the app's stored DownloadData records and to UI
 * listeners. The constructor injects the repository, reads finished downloads from the manager's
 * index, loads the stored records and then registers with ExoPlayerManager. From then on,
 * onDownloadChanged and onDownloadRemoved update the two maps, save each new status through the
 * repository and notify every Listener. The manager does not push progress, so a shared one-second
 * Observable polls it, running while a listener is registered or a caller holds an
 * observeDownloads subscription.
 */
package com.welmeren.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.util.Util;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.service.DownloadVideoService;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;
import com.welmeren.ssplayer.managers.exoplayer.SSDownloadManagerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Starts, follows and removes the offline downloads of the player's DownloadManager, and keeps the
 * stored download records (DownloadsRepository) in step with them. The player plays a content id
 * from its finished download (see getDownloads).
 */
public class DownloadTracker implements SSDownloadManagerListener {

    /**
     * Download states in the numbering the screens read from NewDownloadModel.status.
     */
    public static final int STATUS_QUEUED = 0;
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_COMPLETED = 2;
    /**
     * STATE_STOPPED maps here, so a download stopped through pauseDownload also reads as canceled.
     */
    public static final int STATUS_CANCELED = 3;
    public static final int STATUS_FAILED = 4;

    /**
     * Ids are download request ids, which addDownload sets to the record's uvid. Progress arrives
     * only from the poll and only for downloads in STATUS_STARTED; the other events come from the
     * manager's callbacks.
     */
    public interface Listener {
        void onDownloadQueued(String id);

        void onDownloadStarted(String id);

        void onDownloadProgress(String id, float percentDownloaded);

        void onDownloadCompleted(String id);

        void onDownloadFailed(String id);

        void onDownloadStopped(String id);

        void onDownloadRemoved(String id);
    }

    /**
     * Filled by the constructor's injectDownloadTracker call, which must run before
     * loadDownloadData reads it.
     */
    @Inject
    DownloadsRepository downloadsRepository;

    private final Context context;
    private final DownloadManager downloadManager;
    /**
     * Holds only completed downloads, keyed by request id. It is filled from the index at start
     * and on STATE_COMPLETED, and emptied on removal; getDownloads hands out this same map.
     */
    private final HashMap<String, DownloadRequest> downloads = new HashMap<>();
    /**
     * Records keyed by uvid. addDownload may insert one before loadDownloadData's result arrives
     * on the main thread, so loading skips ids already present and the in-memory record wins.
     */
    private final Map<String, DownloadData> downloadData = new HashMap<>();
    /**
     * Copy-on-write lets a listener add or remove itself from inside a callback while the loops
     * below iterate.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Observable<List<NewDownloadModel>> progress;
    private Disposable progressUpdates;

    public DownloadTracker(Context context, DownloadManager downloadManager, ExoPlayerManager exoPlayerManager) {
        // The application context is kept so that holding it does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.downloadManager = downloadManager;
        // Must come before loadDownloadData, which uses the injected repository.
        SSApplication.getAppComponent(context).injectDownloadTracker(this);
        loadDownloads();
        loadDownloadData();
        // Registered after both loads, so the first callbacks find the maps already filled.
        exoPlayerManager.setDownloadManagerListener(this);
        // The manager reports state changes only; progress is read once a second while observed.
        progress = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(tick -> currentDownloads())
                .share();
    }

    /**
     * True when the content's download has finished.
     */
    public boolean isDownloaded(String id) {
        // A queued, running or paused download is not in downloads yet, so it gives false.
        return downloads.containsKey(id);
    }

    /**
     * Records the download as in progress and hands it to DownloadVideoService, which runs the
     * download manager's downloads with their notifications; the title is kept in the request
     * for those.
     */
    public void addDownload(DownloadData data, String title) {
        // The record is stored as in progress before the service starts, so later saveStatus calls
        // update an existing record.
        data.setDownloadStatus(DownloadData.DownloadStatus.IN_PROGRESS);
        downloadData.put(data.getUvid(), data);
        downloadsRepository.startDownload(data);
        // The request id is the uvid, which is how onDownloadChanged finds this record in
        // downloadData.
        Intent intent = DownloadService.buildAddDownloadIntent(context, DownloadVideoService.class,
                new DownloadRequest.Builder(data.getUvid(), Uri.parse(data.getUriString()))
                        .setData(Util.getUtf8Bytes(title))
                        .build(), false);
        // The record travels to the service as an extra, so DownloadData must be Parcelable or
        // Serializable for this putExtra overload.
        context.startService(intent.putExtra("DOWNLOAD_DATA_EXTRA", data));
    }

    public void removeDownload(String id) {
        // The manager removes the download asynchronously and onDownloadRemoved then clears the
        // maps, while the stored record is deleted at once here.
        downloadManager.removeDownload(id);
        downloadsRepository.deleteDownload(id);
    }

    public void removeDownloads(List<String> ids) {
        // An empty list does nothing.
        for (String id : ids) {
            removeDownload(id);
        }
    }

    /**
     * Stops the download and keeps what it has; adding it again resumes it.
     */
    public void pauseDownload(String id) {
        // Any non-zero stop reason puts the download in STATE_STOPPED, which onDownloadChanged
        // saves as CANCELED.
        downloadManager.setStopReason(id, 1);
    }

    /**
     * Removes every download and its record, e.g. when the user logs out.
     */
    public void removeAllDownloads() {
        // Each removed download later reaches onDownloadRemoved. The stored records are deleted
        // one by one once getAllDownloads emits, and an error is only printed.
        downloadManager.removeAllDownloads();
        downloadsRepository.getAllDownloads().subscribe(all -> {
            for (DownloadData data : all) {
                downloadsRepository.deleteDownload(data.getUvid());
            }
        }, Throwable::printStackTrace);
    }

    /**
     * The downloads the manager holds, with their state and progress, once a second.
     */
    public Observable<List<NewDownloadModel>> observeDownloads() {
        // Because of share(), all subscribers use one timer, started by the first subscriber at
        // tick 0 and stopped when the last one leaves.
        return progress;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
        // Only the first listener starts polling; later ones reuse the same subscription.
        if (progressUpdates == null) {
            progressUpdates = progress.subscribe(this::notifyProgress, Throwable::printStackTrace);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
        // Polling stops when the last listener goes, and the next addListener starts it again.
        if (listeners.isEmpty() && progressUpdates != null) {
            progressUpdates.dispose();
            progressUpdates = null;
        }
    }

    @Override
    public HashMap<String, DownloadRequest> getDownloads() {
        // Returns the live map, not a copy; the player looks up a content id here to play its
        // finished download.
        return downloads;
    }

    @Override
    public void onDownloadChanged(DownloadManager manager, Download download, @Nullable Exception finalException) {
        String id = download.request.id;
        // Null for a download with no stored record; then only the listeners are told.
        DownloadData data = downloadData.get(id);
        switch (download.state) {
            case Download.STATE_QUEUED:
                for (Listener listener : listeners) listener.onDownloadQueued(id);
                break;
            case Download.STATE_DOWNLOADING:
                for (Listener listener : listeners) listener.onDownloadStarted(id);
                break;
            case Download.STATE_COMPLETED:
                // After this, isDownloaded(id) returns true, and the record's size becomes the
                // bytes actually downloaded.
                downloads.put(id, download.request);
                if (data != null) {
                    data.setFileSizeBytes(download.getBytesDownloaded());
                    saveStatus(data, DownloadData.DownloadStatus.DOWNLOADED);
                }
                for (Listener listener : listeners) listener.onDownloadCompleted(id);
                break;
            case Download.STATE_FAILED:
                if (data != null) {
                    saveStatus(data, DownloadData.DownloadStatus.FAILED);
                }
                for (Listener listener : listeners) listener.onDownloadFailed(id);
                break;
            case Download.STATE_STOPPED:
                if (data != null) {
                    saveStatus(data, DownloadData.DownloadStatus.CANCELED);
                }
                for (Listener listener : listeners) listener.onDownloadStopped(id);
                break;
            // Other states, such as removing or restarting, are ignored here; a removal arrives
            // through onDownloadRemoved.
            default:
                break;
        }
    }

    @Override
    public void onDownloadRemoved(DownloadManager manager, Download download) {
        String id = download.request.id;
        // The stored record is left alone here; removeDownload and removeAllDownloads delete it
        // themselves.
        downloads.remove(id);
        downloadData.remove(id);
        for (Listener listener : listeners) listener.onDownloadRemoved(id);
    }

    private void saveStatus(DownloadData data, DownloadData.DownloadStatus status) {
        data.setDownloadStatus(status);
        // startDownload also serves to save the updated record.
        downloadsRepository.startDownload(data);
    }

    /**
     * The stored download records from earlier runs, so that their status is still kept in step.
     */
    private void loadDownloadData() {
        // Runs once, from the constructor, with results delivered on the main thread.
        downloadsRepository.getAllDownloads()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(all -> {
                    for (DownloadData data : all) {
                        if (!downloadData.containsKey(data.getUvid())) {
                            downloadData.put(data.getUvid(), data);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    private void notifyProgress(List<NewDownloadModel> models) {
        for (NewDownloadModel model : models) {
            // Only downloads in STATE_DOWNLOADING report progress, so a queued or stopped download
            // sends none.
            if (model.status == STATUS_STARTED) {
                for (Listener listener : listeners) listener.onDownloadProgress(model.label, model.progress);
            }
        }
    }

    private List<NewDownloadModel> currentDownloads() {
        List<NewDownloadModel> models = new ArrayList<>();
        for (Download download : downloadManager.getCurrentDownloads()) {
            models.add(new NewDownloadModel(download.request.id, toStatus(download.state), download.getPercentDownloaded()));
        }
        return models;
    }

    private static int toStatus(int state) {
        // For example, STATE_DOWNLOADING gives 1 and STATE_FAILED gives 4. Any other state, such
        // as restarting or removing, falls to the default and reads as queued (0).
        switch (state) {
            case Download.STATE_DOWNLOADING:
                return STATUS_STARTED;
            case Download.STATE_COMPLETED:
                return STATUS_COMPLETED;
            case Download.STATE_STOPPED:
                return STATUS_CANCELED;
            case Download.STATE_FAILED:
                return STATUS_FAILED;
            default:
                return STATUS_QUEUED;
        }
    }

    /**
     * The finished downloads the manager kept from earlier runs.
     */
    private void loadDownloads() {
        // The cursor is closed either way. On an IOException, downloads keeps the entries read
        // before the failure and the error is only printed.
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads(Download.STATE_COMPLETED)) {
            while (cursor.moveToNext()) {
                DownloadRequest request = cursor.getDownload().request;
                downloads.put(request.id, request);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
