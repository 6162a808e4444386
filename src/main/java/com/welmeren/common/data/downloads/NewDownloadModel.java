package com.welmeren.common.data.downloads;

/**
 * Public mutable fields; no range is enforced on status or progress.
 */
public class NewDownloadModel {
    public String label;
    public int status;
    public float progress;

    public NewDownloadModel(String label, int status, float progress) {
        this.label = label;
        this.status = status;
        this.progress = progress;
    }
}
