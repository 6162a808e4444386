/*
 * Room result that pairs one series row with every downloaded video whose seriesId equals that
 * row's id, filling both public fields.
 */
package com.welmeren.common.data.room.entity;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

/**
 * A series row with its downloaded episodes.
 */
public class SeriesItem {

    @Embedded
    public SeriesEntity series;

    @Relation(parentColumn = "id", entityColumn = "seriesId")
    public List<DownloadedVideoEntity> videos;

    public List<DownloadedVideoEntity> getVideos() {
        return videos;
    }
}
