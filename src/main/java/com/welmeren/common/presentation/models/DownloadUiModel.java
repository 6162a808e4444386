/*
 * Wraps the ordered list of download rows, of type DownloadItemUiModel such as
 * DownloadHeaderUiModel, in one object. The list is stored as given, not copied. Equality, hashing
 * and toString all defer to the list, so two models are equal when their lists hold equal rows in
 * the same order.
 */
package com.welmeren.common.presentation.models;

import java.util.List;
import java.util.Objects;

public class DownloadUiModel {
    private List<DownloadItemUiModel> downloadItemUiModels;

    public DownloadUiModel(List<DownloadItemUiModel> downloadItemUiModels) {
        this.downloadItemUiModels = downloadItemUiModels;
    }

    public List<DownloadItemUiModel> getItems() {
        return downloadItemUiModels;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DownloadUiModel that = (DownloadUiModel) o;
        return Objects.equals(downloadItemUiModels, that.downloadItemUiModels);
    }

    @Override
    public int hashCode() {
        return Objects.hash(downloadItemUiModels);
    }

    @Override
    public String toString() {
        return "DownloadUiModel{" +
                "downloadItemUiModels=" + downloadItemUiModels +
                '}';
    }
}
