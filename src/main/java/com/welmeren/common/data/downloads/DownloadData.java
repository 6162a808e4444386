/*
 * Holds one downloadable audio or video item: its catalogue metadata, optional series placement
 * (series id, name, image, season, episode), file size, expiry and download state. Instances are
 * made only through the nested Builder, which hands every collected value to the private
 * constructor; after that, only the file size and download status can change, through their
 * setters. equals and hashCode cover all twenty fields, so updating size or status makes the
 * object unequal to its earlier copy and changes its hash. DownloadsMapper turns these objects
 * into list rows, and SeriesData groups them by series and sums their sizes.
 */
package com.welmeren.common.data.downloads;

import java.io.Serializable;
import java.util.Objects;

public class DownloadData implements Downloadable, Serializable {

    /**
     * Item key: getId returns it, and DownloadsMapper passes it as the row id of every show or
     * episode row it builds.
     */
    private String uvid;
    private String uriString;
    private String title;
    private String image;
    private String synopsis;
    private String languages;
    private String genre;
    private String director;
    private String cast;
    private int duration;
    /**
     * Size in bytes and the only mutable number here; DownloadsMapper shows it as whole megabytes
     * and SeriesData adds it up across episodes.
     */
    private long fileSizeBytes;
    /**
     * Kept as text and parsed by DownloadsMapper with Joda DateTime.parse, so it must be in a form
     * that parser accepts; null gives an empty days-left label instead.
     */
    private String expiryDate;
    private String seriesId;
    private String seriesName;
    private String seriesImage;
    /**
     * 0 means no episode number: DownloadsMapper then shows the bare title without the "N. "
     * prefix.
     */
    private int episode;
    /**
     * 0 is also the season DownloadsMapper.mapDownloaded starts from, so season-0 items at the
     * start of its input get no season header.
     */
    private int season;
    /**
     * Mutable via setDownloadStatus; mapDownloaded keeps only DOWNLOADED items, and mapItems
     * splits a series on this value.
     */
    private DownloadStatus downloadStatus;
    private DownloadType downloadType;
    private String downloadLinkValidUntil;

    /**
     * DownloadsMapper maps AUDIO to an audio row type and VIDEO to a video row type.
     */
    public enum DownloadType {
        AUDIO, VIDEO
    }

    /**
     * DownloadsMapper has no display state of its own for NOT_DOWNLOADED: it falls to the default
     * branch and shows as CANCELED.
     */
    public enum DownloadStatus {
        IN_PROGRESS, FAILED, DOWNLOADED, CANCELED, NOT_DOWNLOADED
    }

    /**
     * Reached only from Builder.build. The parameter order (seriesId, episode, season, seriesName,
     * seriesImage) differs from the field order; build passes arguments in this order, and
     * swapping the two ints or two neighbouring Strings would still compile while storing values
     * in the wrong fields.
     */
    private DownloadData(final String uvid, final String uriString, final String title, final String image, final String synopsis, final String languages, final String genre, final String director, final String cast, final int duration, final long fileSizeBytes, final String expiryDate, final String seriesId, final int episode, final int season, final String seriesName, final String seriesImage, final DownloadStatus downloadStatus, final DownloadType downloadType, final String downloadLinkValidUntil) {
        this.uvid = uvid;
        this.uriString = uriString;
        this.title = title;
        this.image = image;
        this.synopsis = synopsis;
        this.languages = languages;
        this.genre = genre;
        this.director = director;
        this.cast = cast;
        this.duration = duration;
        this.fileSizeBytes = fileSizeBytes;
        this.expiryDate = expiryDate;
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.seriesImage = seriesImage;
        this.episode = episode;
        this.season = season;
        this.downloadStatus = downloadStatus;
        this.downloadType = downloadType;
        this.downloadLinkValidUntil = downloadLinkValidUntil;
    }

    /**
     * Collects values through chained setters that return the same builder; nothing is checked, so
     * any field never set stays null or 0 in the built item. build can be called more than once,
     * and each call returns a new DownloadData holding the values set so far.
     */
    public static class Builder {
        private String uvid;
        private String uriString;
        private String title;
        private String image;
        private String synopsis;
        private String languages;
        private String genre;
        private String director;
        private String cast;
        private int duration;
        private long fileSizeBytes;
        private String expiryDate;
        /**
         * Same as Java's defaults; an item built without series values reads as standalone: null
         * series fields, episode and season 0.
         */
        private String seriesId = null;
        private String seriesName = null;
        private String seriesImage = null;
        private int episode = 0;
        private int season = 0;
        private DownloadStatus downloadStatus;
        private DownloadType downloadType;
        private String downloadLinkValidUntil;

        public Builder setUvid(final String uvid) {
            this.uvid = uvid;
            return this;
        }

        public Builder setUriString(final String uriString) {
            this.uriString = uriString;
            return this;
        }

        public Builder setTitle(final String title) {
            this.title = title;
            return this;
        }

        public Builder setImage(final String image) {
            this.image = image;
            return this;
        }

        public Builder setSynopsis(final String synopsis) {
            this.synopsis = synopsis;
            return this;
        }

        public Builder setLanguages(final String languages) {
            this.languages = languages;
            return this;
        }

        public Builder setGenre(final String genre) {
            this.genre = genre;
            return this;
        }

        public Builder setDirector(final String director) {
            this.director = director;
            return this;
        }

        public Builder setCast(final String cast) {
            this.cast = cast;
            return this;
        }

        public Builder setDuration(final int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setFileSizeBytes(final long fileSizeBytes) {
            this.fileSizeBytes = fileSizeBytes;
            return this;
        }

        public Builder setExpiryDate(final String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder setSeriesId(final String seriesId) {
            this.seriesId = seriesId;
            return this;
        }

        public Builder setSeriesName(final String seriesName) {
            this.seriesName = seriesName;
            return this;
        }

        public Builder setSeriesImage(final String seriesImage) {
            this.seriesImage = seriesImage;
            return this;
        }

        public Builder setEpisode(final int episode) {
            this.episode = episode;
            return this;
        }

        public Builder setSeason(final int season) {
            this.season = season;
            return this;
        }

        public Builder setDownloadStatus(final DownloadStatus downloadStatus) {
            this.downloadStatus = downloadStatus;
            return this;
        }

        public Builder setDownloadType(final DownloadType downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        public Builder setDownloadLinkValidUntil(final String downloadLinkValidUntil) {
            this.downloadLinkValidUntil = downloadLinkValidUntil;
            return this;
        }

        public DownloadData build() {
            return new DownloadData(uvid, uriString, title, image, synopsis, languages, genre, director, cast, duration, fileSizeBytes, expiryDate, seriesId, episode, season, seriesName, seriesImage, downloadStatus, downloadType, downloadLinkValidUntil);
        }
    }

    public String getUvid() {
        return uvid;
    }

    public String getUriString() {
        return uriString;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same field as getFileSize; DownloadsMapper reads this one and SeriesData reads
     * the other.
     */
    public long getFileSizeBytes() {
        return fileSizeBytes;
    }

    public String getImage() {
        return image;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getLanguages() {
        return languages;
    }

    public String getGenre() {
        return genre;
    }

    public String getDirector() {
        return director;
    }

    public String getCast() {
        return cast;
    }

    public int getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSizeBytes;
    }

    /**
     * Changing the size changes equals and hashCode, so an item already stored in a hash-based
     * collection is no longer found under its old hash.
     */
    public void setFileSizeBytes(long fileSizeBytes) {
        this.fileSizeBytes = fileSizeBytes;
    }

    /** The link the content downloads from; the stored copy plays from the same URI. */
    public String getDownloadUrl() {
        return getUriString();
    }

    public String getPlaybackUrl() {
        return getUriString();
    }

    /** The downloaded content's id (its uvid), the key the download service keeps it under. */
    public String getId() {
        return getUvid();
    }

    /** A finished download's size is the bytes it downloaded. */
    public void setDownloadedBytes(long downloadedBytes) {
        setFileSizeBytes(downloadedBytes);
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public int getEpisode() {
        return episode;
    }

    public int getSeason() {
        return season;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    /**
     * Same effect on equals and hashCode as setFileSizeBytes; DownloadsMapper reads the status on
     * each mapping call, so a change shows on the next one.
     */
    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getDownloadLinkValidUntil() {
        return downloadLinkValidUntil;
    }

    public DownloadType getDownloadType() {
        return downloadType;
    }

    public String getSeriesImage() {
        return seriesImage;
    }

    /**
     * Two items are equal only if all twenty fields match; Strings compare null-safely, enums by
     * identity, and the exact class check keeps subclasses from ever equalling a DownloadData.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        final DownloadData that = (DownloadData) o;
        return
                duration == that.duration &&
                        fileSizeBytes == that.fileSizeBytes &&
                        episode == that.episode &&
                        season == that.season &&
                        Objects.equals(uvid, that.uvid) &&
                        Objects.equals(uriString, that.uriString) &&
                        Objects.equals(title, that.title) &&
                        Objects.equals(image, that.image) &&
                        Objects.equals(synopsis, that.synopsis) &&
                        Objects.equals(languages, that.languages) &&
                        Objects.equals(genre, that.genre) &&
                        Objects.equals(director, that.director) &&
                        Objects.equals(cast, that.cast) &&
                        Objects.equals(expiryDate, that.expiryDate) &&
                        Objects.equals(seriesId, that.seriesId) &&
                        Objects.equals(seriesName, that.seriesName) &&
                        Objects.equals(seriesImage, that.seriesImage) &&
                        downloadStatus == that.downloadStatus &&
                        downloadType == that.downloadType &&
                        Objects.equals(downloadLinkValidUntil, that.downloadLinkValidUntil);
    }

    /**
     * Hashes the same twenty fields that equals compares, keeping the two consistent; Objects.hash
     * boxes the primitives.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                uvid, uriString, title, image, synopsis, languages, genre, director, cast, duration, fileSizeBytes, expiryDate, seriesId, episode, season, seriesName, seriesImage, downloadStatus, downloadType, downloadLinkValidUntil);
    }

    /**
     * Prints every field with String values in single quotes, so a null String prints as 'null'.
     */
    @Override
    public String toString() {
        return
                "DownloadData{" +
                        "uvid='" + uvid + '\'' +
                        ", uriString='" + uriString + '\'' +
                        ", title='" + title + '\'' +
                        ", image='" + image + '\'' +
                        ", synopsis='" + synopsis + '\'' +
                        ", languages='" + languages + '\'' +
                        ", genre='" + genre + '\'' +
                        ", director='" + director + '\'' +
                        ", cast='" + cast + '\'' +
                        ", duration=" + duration +
                        ", fileSizeBytes=" + fileSizeBytes +
                        ", expiryDate='" + expiryDate + '\'' +
                        ", seriesId='" + seriesId + '\'' +
                        ", episode=" + episode +
                        ", season=" + season +
                        ", seriesName='" + seriesName + '\'' +
                        ", seriesImage='" + seriesImage + '\'' +
                        ", downloadStatus=" + downloadStatus +
                        ", downloadType=" + downloadType +
                        ", downloadLinkValidUntil='" + downloadLinkValidUntil + '\'' +
                        '}';
    }
}
