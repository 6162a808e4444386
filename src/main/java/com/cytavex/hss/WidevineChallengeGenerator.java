/*
 * Builds a Widevine offline key request for one download and routes it to a license server. A
 * non-null run parameter is treated as a cancellation, so the download fails at once. Otherwise a
 * MediaDrm is fetched on the main looper, a session is opened and a key request is made; if the
 * device is not provisioned, a provisioning request is built instead. The challenge and headers go
 * first to HSSAgent so the application may send them; otherwise the request is queued on the
 * manager's request manager. Either way the reply reaches a WidevineLicenseResponseHandler, which
 * needs the session, MediaDrm and key id collector created here.
 */
package com.cytavex.hss;

import app.drm.WidevineDrmHelper;

import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.os.Build;
import android.os.Looper;

import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.tools.security.utils.Base64;

import java.util.HashMap;

/***
 * Generates a widevine licensing challenge, or a provisioning challenge when
 * the device is not provisioned, and lets the application send it
 * or queues the license or provisioning request itself.
 */
class WidevineChallengeGenerator implements ParameterRunnable {

    final HSSDownloadManager manager;
    final HSSDownload download;
    /**
     * PSSH init data passed to getKeyRequest; the response handler also matches license key ids
     * against it and saves the keyset under it.
     */
    final byte[] headerData;

    public WidevineChallengeGenerator(HSSDownloadManager hssDownloadManager, HSSDownload download, byte[] headerData) {
        this.manager = hssDownloadManager;
        this.download = download;
        this.headerData = headerData;
    }

    @Override
    public void run(Object parameter) {
        MediaDrm drm = null;
        byte[] sessionId = null;
        boolean needsProvisioning = false;
        final MediaDrm[] drmObj = new MediaDrm[1];
        try {
            // A non-null parameter is taken as a cancellation from the application: its text
            // becomes the error description and the download fails with reason 20.
            if (parameter != null) {
                if (download.licenseCompletionHandler != null) {
                    download.licenseCompletionHandler.run(false);
                    download.licenseCompletionHandler = null;
                }
                int failReason = 20;
                HSSDownloadError downloadError = new HSSDownloadError(failReason, "license retrieval canceled in onDownloadLicenseChallengeReady");
                downloadError.addString("drm", "widevine");
                // The error records the Widevine-specific URL and custom data when they are set,
                // and falls back to the generic license values otherwise.
                if (download.getWidevineLicenseUrl() != null) {
                    downloadError.addString("url", download.getWidevineLicenseUrl());
                } else if (download.getLicenseUrl() != null) {
                    downloadError.addString("url", download.getLicenseUrl());
                }
                if (download.getWidevineCustomData() != null) {
                    downloadError.addString("drm_custom_data", download.getWidevineCustomData());
                } else if (download.getLicenseCustomData() != null) {
                    downloadError.addString("drm_custom_data", download.getLicenseCustomData());
                }
                downloadError.addString("nserror_description", parameter.toString());
                HSSDownloadManager.failDownload(manager, download, 8L, downloadError);
                return;
            }
            // MediaDrm is obtained directly when already on the main looper; otherwise it is
            // fetched through the manager's handler while this thread blocks.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                drmObj[0] = WidevineDrmHelper.getInstance().getMediaDrm();
            } else {
                Object lock = new Object();
                // The lock is held while posting, so the posted runnable cannot call notifyAll
                // before wait() releases the lock; without this the notification could be lost and
                // this thread would wait forever.
                synchronized (lock) {
                    manager.handler.post(new Runnable() {

                        @Override
                        public void run() {
                            drmObj[0] = WidevineDrmHelper.getInstance().getMediaDrm();
                            synchronized (lock) {
                                lock.notifyAll();
                            }
                        }

                    });
                    try {
                        lock.wait();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
            drm = drmObj[0];
            HSSLog.d("HSSDownloadManager", "widevine_deviceModel: " + android.os.Build.MODEL);
            HSSDownloadManager.KeyIdCollector keyIdCollector = null;
            // On API 23 and above, the collector records key ids reported through key status
            // changes on manager.keyStatusHandler; the response handler later waits on it to check
            // those ids against headerData.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // collect the key ids for each license
                HSSLog.d("HSSDownloadManager", "widevine: setOnKeyStatusChangeListener");
                keyIdCollector = new HSSDownloadManager.KeyIdCollector(download);
                drm.setOnKeyStatusChangeListener(keyIdCollector, manager.keyStatusHandler);
            }
            byte[] challenge = null;
            String licenseServer = null;
            try {
                // The offline key type is requested so the resulting license can be kept for
                // downloaded playback.
                sessionId = drm.openSession();
                // generate widevine key request
                MediaDrm.KeyRequest keyRequest = drm.getKeyRequest(sessionId, headerData, "video/avc", MediaDrm.KEY_TYPE_OFFLINE, null);
                challenge = keyRequest.getData();
                licenseServer = download.getWidevineLicenseUrl();
                if (licenseServer == null) {
                    licenseServer = download.getLicenseUrl();
                }
            } catch (NotProvisionedException npe) {
                HSSLog.e("HSSDownloadManager", "widevine: must provision device");
                needsProvisioning = true;
                MediaDrm.ProvisionRequest provisionRequest = drm.getProvisionRequest();
                challenge = "".getBytes();
                licenseServer = provisionRequest.getDefaultUrl() + "&signedRequest=" + new String(provisionRequest.getData());
            } catch (Exception e) {
                HSSLog.e("HSSDownloadManager", "widevine: could not generate key request, headerData: " + (headerData != null ? Base64.encodeBytes(headerData) : "null"));
                if (sessionId != null) {
                    drm.closeSession(sessionId);
                    sessionId = null;
                }
                throw e;
            }
            // Custom headers are copied first, so the User-Agent, Content-Type and customdata
            // entries put afterwards replace any entries with the same names.
            HashMap<String, String> requestProperties = new HashMap<String, String>();
            if (download.getCustomHTTPHeaders() != null) {
                requestProperties.putAll(download.getCustomHTTPHeaders());
            }
            if (download.getUserAgent() != null) {
                requestProperties.put("User-Agent", download.getUserAgent());
            }
            if (needsProvisioning) {
                requestProperties.put("Content-Type", "application/x-www-form-urlencoded");
            } else {
                requestProperties.put("Content-Type", "application/octet-stream");
            }
            // customdata is sent only when the Widevine custom data is non-empty; the generic
            // license custom data is not used as a header.
            if (download.getWidevineCustomData() != null && download.getWidevineCustomData().length() > 0) {
                requestProperties.put("customdata", download.getWidevineCustomData());
            }
            // The handler does the real work. Wrapping it in BackgroundDispatchCallback makes a
            // reply delivered by the application run on a new daemon thread, with a null request
            // in place of a Request object.
            ParameterRunnable finalCallback = new WidevineLicenseResponseHandler(WidevineChallengeGenerator.this, sessionId, drm, keyIdCollector);
            BackgroundDispatchCallback callback = new BackgroundDispatchCallback(WidevineChallengeGenerator.this, finalCallback);
            // Without a session the application is never offered the challenge, and the request is
            // always queued here.
            if (sessionId != null) {
                int drmType = 2;
                if (needsProvisioning) {
                    drmType = 1;
                }
                // drmType is 2 for a license and 1 for provisioning; the challenge goes to
                // HSSAgent together with the main URL, the target server and the headers.
                if (!HSSAgent.dispatchLicenseChallenge(drmType, challenge, null, download.getMainUrl(), licenseServer, requestProperties, callback)) {
                    // the application sends the request and calls the callback
                    HSSLog.d("HSSDownloadManager", "license request handled by the application");
                    return;
                }
            }
            // A queued request calls the handler directly, without the daemon-thread wrapper.
            HSSDownloadRequest activeRequest = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypeLicense, download, finalCallback);
            HSSLog.d("HSSDownloadManager", "launch widevine request ourselves to url: " + licenseServer + ", with data size " + (challenge != null ? challenge.length : "null"));
            // The request is added and its id recorded under the pendingRequests lock, so code
            // synchronized on that map sees both together.
            synchronized (manager.pendingRequests) {
                // The request name, provision or license, is what the response handler later
                // checks to label a failure as provisioning.
                int reqId = manager.requestManager.addRequest(needsProvisioning ? "provision" : "license", licenseServer, 1, challenge, 0, requestProperties);
                manager.pendingRequests.put(reqId, activeRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (download.licenseCompletionHandler != null) {
                download.licenseCompletionHandler.run(false);
                download.licenseCompletionHandler = null;
            }
            HSSDownloadError downloadError = new HSSDownloadError(11, "could not generate challenge: " + e.getMessage());
            downloadError.addString("drm", "widevine");
            if (download.getWidevineLicenseUrl() != null) {
                downloadError.addString("url", download.getWidevineLicenseUrl());
            } else if (download.getLicenseUrl() != null) {
                downloadError.addString("url", download.getLicenseUrl());
            }
            if (download.getWidevineCustomData() != null) {
                downloadError.addString("drm_custom_data", download.getWidevineCustomData());
            } else if (download.getLicenseCustomData() != null) {
                downloadError.addString("drm_custom_data", download.getLicenseCustomData());
            }
            downloadError.addString("nserror_description", e.getMessage());
            HSSDownloadManager.failDownload(manager, download, 8L, downloadError);
        }
    }

}
