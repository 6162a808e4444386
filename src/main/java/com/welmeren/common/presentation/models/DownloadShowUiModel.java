/*
 * Holds one downloaded video row: seven values set once in the constructor, several of them
 * exposed under two getter names, plus one mutable flag for whether the synopsis is expanded.
 */
package com.welmeren.common.presentation.models;

/**
 * A single downloaded video of the downloads list: title, synopsis, days left (first detail), size
 * on disk (second detail), image, media type and download state. Whether the synopsis is shown is
 * the row's own UI state.
 */
public class DownloadShowUiModel implements DownloadItemUiModel {

    /**
     * The row's download progress; the constructor stores whichever value it receives, null
     * included.
     */
    public enum Status {
        IN_PROGRESS, FAILED, DOWNLOADED, CANCELED
    }

    public enum Type {
        AUDIO, VIDEO
    }

    private final String id;
    private final String title;
    private final String description;
    private final String firstDetail;
    private final String secondDetail;
    private final String imageUrl;
    private final Type type;
    private final Status downloadState;
    /**
     * The only mutable field: it starts false and changes only through setDescriptionVisible. The
     * class overrides neither equals nor hashCode, so rows compare by identity and the flag
     * belongs to this instance alone.
     */
    private boolean descriptionVisible;

    public DownloadShowUiModel(String id, String title, String description, String firstDetail, String secondDetail,
                               String imageUrl, Type type, Status downloadState) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.firstDetail = firstDetail;
        this.secondDetail = secondDetail;
        this.imageUrl = imageUrl;
        this.type = type;
        this.downloadState = downloadState;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * getName, getSynopsis, getImage and getMediaType return the same fields as getTitle,
     * getDescription, getImageUrl and getType.
     */
    public String getName() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSynopsis() {
        return description;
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

    public String getImage() {
        return imageUrl;
    }

    public Type getType() {
        return type;
    }

    public Type getMediaType() {
        return type;
    }

    public Status getDownloadState() {
        return downloadState;
    }

    public boolean isDescriptionVisible() {
        return descriptionVisible;
    }

    public void setDescriptionVisible(boolean descriptionVisible) {
        this.descriptionVisible = descriptionVisible;
    }
}
