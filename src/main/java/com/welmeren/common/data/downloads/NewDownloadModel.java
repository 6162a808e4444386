package com.welmeren.common.data.downloads;

/**
 * Public mutable fields; no range is enforced on count or progress.
 */
public class NewDownloadModel {
    public String label;
    public int count;
    public float progress;

    public NewDownloadModel(String label, int count, float progress) {
        this.label = label;
        this.count = count;
        this.progress = progress;
    }
}
