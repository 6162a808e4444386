package com.welmeren.common.presentation.models;

/**
 * A row of the downloads list: a header, a series or a single video.
 */
public interface DownloadItemUiModel {
}
