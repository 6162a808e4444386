/*
 * Represents a header row in the downloads list and holds only a name, which getTitle returns.
 * Equality and hashing go by that name alone, so two headers with the same name, including two
 * with a null name, are equal.
 */
package com.welmeren.common.presentation.models;

import java.util.Objects;

public class DownloadHeaderUiModel implements DownloadItemUiModel{
    private String name;

    public DownloadHeaderUiModel(String name) {
        this.name = name;
    }

    public String getTitle(){
        return this.name;
    }

    @Override
    public String toString() {
        return "DownloadHeaderUiModel{" +
                "name='" + name + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DownloadHeaderUiModel that = (DownloadHeaderUiModel) o;
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }
}
