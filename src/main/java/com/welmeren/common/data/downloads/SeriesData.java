/*
 * Groups the episode DownloadData items of one series with the series id, name and image, built
 * through its nested Builder. The episode list is stored and returned by reference, so when
 * DownloadsMapper.mapItems removes non-downloaded episodes through getEpisodes, this object's
 * episode count, total size, equality and hash all change.
 */
package com.welmeren.common.data.downloads;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SeriesData implements Downloadable, Serializable {

    private List<DownloadData> episodes;
    private String seriesId;
    private String seriesName;
    private String image;

    private SeriesData(final List<DownloadData> episodes, final String seriesId, final String seriesName, final String image) {
        this.episodes = episodes;
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.image = image;
    }

    /**
     * build requires no field, but getEpisodeCount and getTotalFileSize dereference the list, so
     * setEpisodes must be given a non-null list before those are called.
     */
    public static class Builder {
        private List<DownloadData> episodes;
        private String seriesId;
        private String seriesName;
        private String image;

        public Builder setEpisodes(final List<DownloadData> episodes) {
            this.episodes = episodes;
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

        public Builder setImage(final String image) {
            this.image = image;
            return this;
        }

        public SeriesData build() {
            return new SeriesData(episodes, seriesId, seriesName, image);
        }
    }

    /**
     * Counts whatever the list holds now, after any removals made through getEpisodes.
     */
    public int getEpisodeCount() {
        return episodes.size();
    }

    /**
     * Adds each episode's byte size into a long, e.g. 3,000,000 and 2,000,000 bytes give
     * 5,000,000; an empty list gives 0.
     */
    public long getTotalFileSize() {
        long filesize = 0;
        for (DownloadData episode : episodes) {
            filesize += episode.getFileSize();
        }
        return filesize;
    }

    public String getImage() {
        return image;
    }

    public List<DownloadData> getEpisodes() {
        return episodes;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        final SeriesData that = (SeriesData) o;
        // List equality compares episodes pairwise and in order using DownloadData.equals.
        return Objects.equals(episodes, that.episodes) &&
                Objects.equals(seriesId, that.seriesId) &&
                Objects.equals(seriesName, that.seriesName) &&
                Objects.equals(image, that.image);
    }

    @Override
    public int hashCode() {
        return Objects.hash(episodes, seriesId, seriesName, image);
    }

    @Override
    public String toString() {
        return "SeriesData{" +
                "episodes=" + episodes +
                ", seriesId='" + seriesId + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
