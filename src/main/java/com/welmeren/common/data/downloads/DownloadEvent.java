/*
 * Describes one download notification: its type plus, depending on the factory that made it, the
 * item's uvid and progress step or a Throwable. Constructors are private, so the static factories
 * decide which fields each type carries; fields they don't set stay null. Only the type and
 * percentage have getters here.
 */
package com.welmeren.common.data.downloads;

public class DownloadEvent {

    public static DownloadEvent subscriptionRequired() {
        return new DownloadEvent(DownloadEventType.SUBSCRIPTION_REQUIRED);
    }

    public enum DownloadEventType {
        NOT_DOWNLOADED, DOWNLOAD, DELETE, ERROR, CANCEL, QUEUE, SUBSCRIPTION_REQUIRED
    }

    private DownloadEventType type;

    private String uvid;

    private DownloadPercentage percentage;

    private Throwable throwable;

    public enum DownloadPercentage {
        /**
         * Progress in quarter steps, with COMPLETING between three quarters and done; queue starts
         * at NONE.
         */
        NONE, ONE_QUARTER, HALF, THREE_QUARTERS, COMPLETING, COMPLETED
    }

    public DownloadEventType getType() {
        return type;
    }

    public DownloadPercentage getPercentage() {
        return percentage;
    }

    private DownloadEvent(DownloadEventType type, String uvid, DownloadPercentage percentage) {
        this.type = type;
        this.uvid = uvid;
        this.percentage = percentage;
    }

    private DownloadEvent(DownloadEventType type, Throwable throwable) {
        this.type = type;
        this.throwable = throwable;
    }

    private DownloadEvent(DownloadEventType type) {
        this.type = type;
    }

    public static DownloadEvent download(String uvid, DownloadPercentage percentage) {
        return new DownloadEvent(DownloadEventType.DOWNLOAD, uvid, percentage);
    }

    public static DownloadEvent delete(String uvid) {
        // delete carries a uvid but a null percentage, so getPercentage returns null for it.
        return new DownloadEvent(DownloadEventType.DELETE, uvid, null);
    }

    public static DownloadEvent error(Throwable throwable) {
        return new DownloadEvent(DownloadEventType.ERROR, throwable);
    }

    public static DownloadEvent cancel() {
        return new DownloadEvent(DownloadEventType.CANCEL);
    }

    public static DownloadEvent queue(String uvid) {
        return new DownloadEvent(DownloadEventType.QUEUE, uvid, DownloadPercentage.NONE);
    }

    public static DownloadEvent notDownloaded() {
        return new DownloadEvent(DownloadEventType.NOT_DOWNLOADED);
    }
}
