package com.welmeren.common.utils;

import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.util.Util;

/**
 * Reads what DownloadTracker puts into a download request: the content id as the request id and
 * the content title as its data.
 */
public class DownloadActionUtils {

    public static String getContentId(DownloadRequest request) {
        return request.id;
    }

    public static String getContentTitle(DownloadRequest request) {
        return request.data == null ? "" : Util.fromUtf8Bytes(request.data);
    }
}
