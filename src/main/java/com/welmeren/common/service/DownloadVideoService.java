/*
 * Runs video downloads as an ExoPlayer DownloadService and copies each download's state into the
 * DownloadData record sent with its start intent. onStartCommand stores that record in a map.
 * onDownloadChanged finds it by the request's content id, sets a status, passes it to
 * DownloadsRepository and posts completion or failure notifications. Injection happens in onCreate
 * before the superclass starts, because the superclass gets its DownloadManager through
 * getDownloadManager, which reads the injected ExoPlayerManager. The progress notification lists
 * the titles of all current downloads.
 */
package com.welmeren.common.service;

import android.app.Notification;
import android.content.Intent;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.di.component.DaggerDownloadVideoServiceComponent;
import com.welmeren.common.utils.DownloadActionUtils;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;

import java.util.HashMap;
import java.util.List;

public class DownloadVideoService extends DownloadService {

    /**
     * Serves as the foreground notification id and the PlatformScheduler job id. Per-download
     * notifications use ids above it.
     */
    private static final int FOREGROUND_NOTIFICATION_ID = 111;

    /**
     * The superclass uses this channel for the foreground notification and notificationHelper uses
     * it for the others.
     */
    private static final String DOWNLOAD_NOTIFICATION_CHANNEL_ID = "com.welmeren.common_download_video_channel";

    /**
     * Keyed by DownloadData id. That id must equal the content id derived from the action, or no
     * lookup in onDownloadChanged finds it.
     */
    private HashMap<String,  DownloadData> downloadDataMap = new HashMap<>();

    /**
     * The three injected fields are set by DownloadVideoService_MembersInjector during onCreate.
     */
    ExoPlayerManager exoPlayerManager;

    DownloadsRepository downloadsRepository;

    AnalyticsManager analyticsManager;

    /**
     * Created in onCreate after super.onCreate, and used by both notification paths.
     */
    private DownloadNotificationHelper notificationHelper;

    public DownloadVideoService() {

        super(FOREGROUND_NOTIFICATION_ID,
                DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                DOWNLOAD_NOTIFICATION_CHANNEL_ID,
                R.string.exo_download_notification_channel_name);
    }

    @Override
    public void onCreate() {
        DaggerDownloadVideoServiceComponent.builder()
                .setAppComponent(SSApplication.getAppComponent(this))
                .build()
                .inject(this);
        super.onCreate();
        notificationHelper = new DownloadNotificationHelper(this, DOWNLOAD_NOTIFICATION_CHANNEL_ID);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both the key and a non-null value are required. The cast assumes a DownloadData, so
        // another Serializable under this key throws ClassCastException. A record with an id
        // already present replaces the earlier one.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("DOWNLOAD_DATA_EXTRA")
                && intent.getExtras().getSerializable("DOWNLOAD_DATA_EXTRA") != null) {
            DownloadData downloadData = (DownloadData) intent.getExtras().getSerializable("DOWNLOAD_DATA_EXTRA");
            downloadDataMap.put(downloadData.getId(),downloadData);
        }
        // Every intent is still forwarded, so the superclass handles the download action it
        // carries.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        return exoPlayerManager.getDownloadManager();
    }

    @Override
    protected Scheduler getScheduler() {
        return getPlatformScheduler();
    }

    protected PlatformScheduler getPlatformScheduler() {
        // Below API 21 there is no scheduler, and DownloadService accepts null as none.
        return Util.SDK_INT >= 21 ? new PlatformScheduler(this, FOREGROUND_NOTIFICATION_ID)
                : null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads) {
        // Titles are joined with ", ". Downloads titled A and B give "A, B", and an empty list
        // gives an empty message.
        StringBuilder stringBuilder = new StringBuilder();
        for (Download download : downloads) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(DownloadActionUtils.getContentTitle(download.request));
        }
        int smallIcon =  R.drawable.exo_controls_play;
        return notificationHelper.buildProgressNotification(
                this,
                smallIcon,
                null,
                stringBuilder.toString(),
                downloads);
    }

    @Override
    protected void onDownloadChanged(Download download) {
        // notification stays null for states that post nothing. Passing null at the end cancels
        // any earlier notification at this download's id.
        Notification notification = null;
        switch (download.state) {
            // Removals return before the notification update.
            case Download.STATE_REMOVING:
                return;
            case Download.STATE_QUEUED:
            // Queued and downloading both map to IN_PROGRESS. Each call in these states saves the
            // record and reports selectProfile again.
            case Download.STATE_DOWNLOADING:
                DownloadData downloadData = downloadDataMap.get(DownloadActionUtils.getContentId(download.request));
                if (downloadData != null) {
                    downloadData.setDownloadStatus(DownloadData.DownloadStatus.IN_PROGRESS);
                    // The same repository call receives the record for every status set below.
                    downloadsRepository.startDownload(downloadData);
                    analyticsManager.selectProfile(downloadData.getTitle());
                }
                break;
            case Download.STATE_COMPLETED:
                int smallIcon = R.drawable.exo_controls_play;
                notification =
                        notificationHelper.buildDownloadCompletedNotification(
                                this,
                                smallIcon,
                                null,
                                DownloadActionUtils.getContentTitle(download.request));
                downloadData = downloadDataMap.get(DownloadActionUtils.getContentId(download.request));
                if (downloadData != null) {
                    // The final byte count is recorded before the DOWNLOADED status is saved.
                    downloadData.setDownloadedBytes(download.getBytesDownloaded());
                    downloadData.setDownloadStatus(DownloadData.DownloadStatus.DOWNLOADED);
                    downloadsRepository.startDownload(downloadData);
                    analyticsManager.trackAction(downloadData.getTitle());
                }
                break;
            case Download.STATE_STOPPED:
                downloadData = downloadDataMap.get(DownloadActionUtils.getContentId(download.request));
                // A stopped download is marked CANCELED only if an earlier callback already gave
                // it a status. A record never seen in progress is left untouched.
                if (downloadData != null && downloadData.getDownloadStatus() != null) {
                    downloadData.setDownloadStatus(DownloadData.DownloadStatus.CANCELED);
                    downloadsRepository.startDownload(downloadData);
                }
                break;
            case Download.STATE_FAILED:
                notification =
                        notificationHelper.buildDownloadFailedNotification(
                                this,
                                R.drawable.exo_controls_play,
                                null,
                                DownloadActionUtils.getContentTitle(download.request));
                downloadData = downloadDataMap.get(DownloadActionUtils.getContentId(download.request));
                if (downloadData != null) {
                    downloadData.setDownloadStatus(DownloadData.DownloadStatus.FAILED);
                    downloadsRepository.startDownload(downloadData);
                }
                break;
            // Other states, such as restarting, change no record and leave notification null.
            default:
                break;


        }
        // The ID is offset past the foreground ID (one per download), so it never replaces the
        // progress notification.
        NotificationUtil.setNotification(this, FOREGROUND_NOTIFICATION_ID + 1 + (download.request.id.hashCode() & 0xffff), notification);
    }

    /**
     * A finished removal. Its entry is dropped only if no status was ever set.
     */
    @Override
    protected void onDownloadRemoved(Download download) {
        DownloadData downloadData = downloadDataMap.get(DownloadActionUtils.getContentId(download.request));
        if (downloadData != null && downloadData.getDownloadStatus() == null) {
            downloadDataMap.remove(downloadData.getId());
        }
    }
}
