package com.welmeren.common.data.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.data.room.entity.DownloadedVideoEntity;
import com.welmeren.common.data.room.entity.SeriesEntity;

/**
 * The app's database: the records of downloaded videos and their series.
 */
@Database(entities = {DownloadedVideoEntity.class, SeriesEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract DownloadedVideoDao downloadedVideoDao();
}
