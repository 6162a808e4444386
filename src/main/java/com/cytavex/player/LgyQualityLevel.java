/*
 * Holds a quality level's index and bitrate, set by the constructor and readable through getters
 * or public fields.
 */
package com.cytavex.player;

public class LgyQualityLevel {
    public int index;
    public long bitrate;

    public LgyQualityLevel(int index, long bitrate) {
        this.index = index;
        this.bitrate = bitrate;
    }

    public long getBitrate() {
        return bitrate;
    }

    public int getIndex() {
        return index;
    }

}
