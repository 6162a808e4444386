/*
 * Holds one downloaded series row as five immutable strings, with getName as a second name for the
 * title and equals and hashCode computed over every field.
 */
package com.welmeren.common.presentation.models;

import java.util.Objects;

/**
 * A series row of the downloads list: its name and image, the episode count (first detail) and
 * the size on disk (second detail).
 */
public class DownloadSeriesUiModel implements DownloadItemUiModel {
    private final String id;
    private final String title;
    private final String firstDetail;
    private final String secondDetail;
    private final String imageUrl;

    public DownloadSeriesUiModel(String id, String title, String firstDetail, String secondDetail, String imageUrl) {
        this.id = id;
        this.title = title;
        this.firstDetail = firstDetail;
        this.secondDetail = secondDetail;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same field as getTitle, so both accessors always agree.
     */
    public String getName() {
        return title;
    }

    public String getFirstDetail() {
        return firstDetail;
    }

    public String getSecondDetail() {
        return secondDetail;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes rather than using instanceof keeps a subclass instance from ever
        // equalling this one, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        DownloadSeriesUiModel that = (DownloadSeriesUiModel) o;
        return Objects.equals(id, that.id) && Objects.equals(title, that.title)
                && Objects.equals(firstDetail, that.firstDetail) && Objects.equals(secondDetail, that.secondDetail)
                && Objects.equals(imageUrl, that.imageUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal rows share a hash code; null
        // fields are accepted by both methods.
        return Objects.hash(id, title, firstDetail, secondDetail, imageUrl);
    }
}
