package com.welmeren.common.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A series that has downloaded episodes, with the name and image its downloads list shows.
 */
@Entity(tableName = "series")
public class SeriesEntity {

    @PrimaryKey
    @NonNull
    private String id = "";

    private String name;
    private String image;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
