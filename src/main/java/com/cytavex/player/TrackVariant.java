/*
 * Holds the properties of one variant of a track. The constructor only sets the type, and the
 * other public fields keep 0 or null until assigned directly.
 */
package com.cytavex.player;

public class TrackVariant {

    public long bandwidth;
    public int width;
    public int height;
    public String codec;
    public int channels;
    public int sampleRate;
    public LgyTrack.TrackType trackType;

    /**
     * Unknown ids become TYPE_VIDEO through fromId.
     */
    public TrackVariant(int trackType) {
        this.trackType = LgyTrack.TrackType.fromId(trackType);
    }

    public long getBandwidth() {
        return bandwidth;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getCodec() {
        return codec;
    }

    public int getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public LgyTrack.TrackType getTrackType() {
        return trackType;
    }
}
