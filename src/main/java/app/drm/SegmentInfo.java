/*
 * Mutable holder describing one downloaded segment: its URL, local path, completion state,
 * offsets, index and HSSDownloadSegment.
 */
package app.drm;

import com.cytavex.hss.HSSDownloadSegment;

public class SegmentInfo {
    public String url;
    public String localPath;
    public boolean complete = false;
    /**
     * These -1, false and null initializers are all overwritten by the only constructor, so they
     * never survive construction.
     */
    public long startOffset = -1;
    public long endOffset = -1;
    public int index = -1;
    public HSSDownloadSegment segment = null;

    public SegmentInfo(String url, String localPath, boolean complete,
                       long startOffset, long endOffset,
                       int index, HSSDownloadSegment segment) {
        this.url = url;
        this.localPath = localPath;
        this.complete = complete;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.index = index;
        this.segment = segment;
    }
}
