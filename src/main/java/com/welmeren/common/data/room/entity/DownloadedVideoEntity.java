/*
 * Maps one row of the downloaded_videos table to a mutable object that Room reads and writes
 * through its matching getter and setter pairs. Four fields get snake_case column names through
 * @ColumnInfo, and the rest are stored under their field names. seriesId is the column that the
 * SeriesItem relation matches against SeriesEntity.id, which is how episodes are grouped under
 * their series.
 */
package com.welmeren.common.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One downloaded (or downloading) video, keyed by its uvid. type and status hold the codes
 * DownloadsDataSource writes for DownloadData's type and status.
 */
@Entity(tableName = "downloaded_videos")
public class DownloadedVideoEntity {

    /**
     * Room needs a non-null primary key, and the empty-string default keeps a new instance valid
     * before setUvid is called. Two rows inserted without setting uvid would share the same key.
     */
    @PrimaryKey
    @NonNull
    private String uvid = "";

    /**
     * Held as a long, so values above the int limit of 2,147,483,647 still fit.
     */
    @ColumnInfo(name = "file_total_size")
    private long fileTotalSize;

    /**
     * Dates are plain strings that Room stores as text without parsing them, so the format is
     * whatever the writer used.
     */
    @ColumnInfo(name = "expiry_date")
    private String expiryDate;

    @ColumnInfo(name = "download_link")
    private String downloadLink;

    @ColumnInfo(name = "download_link_expiry_date")
    private String downloadLinkExpiryDate;

    private int duration;
    private String title;
    private String image;
    private String genre;
    private String director;
    private String language;
    private String synopsis;
    private String cast;
    private String seriesId;
    private int episode;
    private int season;
    /**
     * type and status are stored as bare integers, and nothing here gives a code its meaning.
     * Renumbering a code therefore changes how rows that are already stored read back.
     */
    private int type;
    private int status;

    @NonNull
    public String getUvid() {
        return uvid;
    }

    public void setUvid(@NonNull String uvid) {
        this.uvid = uvid;
    }

    public long getFileTotalSize() {
        return fileTotalSize;
    }

    public void setFileTotalSize(long fileTotalSize) {
        this.fileTotalSize = fileTotalSize;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getDownloadLinkExpiryDate() {
        return downloadLinkExpiryDate;
    }

    public void setDownloadLinkExpiryDate(String downloadLinkExpiryDate) {
        this.downloadLinkExpiryDate = downloadLinkExpiryDate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
