/*
 * Room turns each method into SQL on downloaded_videos and series. Flowable queries emit again
 * whenever a table they read changes; Single queries read once. A video points at its series only
 * through the seriesId text, so removing a series takes both deleteVideosBySeries and
 * deleteSeries.
 */
package com.welmeren.common.data.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.welmeren.common.data.room.entity.DownloadedVideoEntity;
import com.welmeren.common.data.room.entity.SeriesEntity;
import com.welmeren.common.data.room.entity.SeriesItem;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Stored downloads: videos by uvid, and the series they belong to.
 */
@Dao
public interface DownloadedVideoDao {

    /**
     * IGNORE: inserting a uvid already stored leaves the existing row as it is and raises no
     * error; changes go through updateVideo.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertVideo(DownloadedVideoEntity video);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertSeries(SeriesEntity series);

    /**
     * Matches by uvid and returns the rows changed, 0 when that uvid is not stored.
     */
    @Update
    int updateVideo(DownloadedVideoEntity video);

    @Delete
    void deleteVideo(DownloadedVideoEntity video);

    @Query("DELETE FROM downloaded_videos WHERE seriesId = ?")
    int deleteVideosBySeries(String seriesId);

    @Query("DELETE FROM series WHERE id = ?")
    void deleteSeries(String seriesId);

    @Query("SELECT COUNT(*) FROM downloaded_videos WHERE seriesId = ?")
    Single<Integer> countVideosBySeries(String seriesId);

    @Query("SELECT COUNT(*) FROM downloaded_videos WHERE uvid = ?")
    Single<Integer> countVideosByUvid(String uvid);

    /**
     * The Single fails rather than emitting null when no row has that uvid.
     */
    @Query("SELECT * FROM downloaded_videos WHERE uvid = ?")
    Single<DownloadedVideoEntity> findVideo(String uvid);

    @Transaction
    @Query("SELECT * FROM series")
    Flowable<List<SeriesItem>> observeSeriesItems();

    @Query("SELECT * FROM downloaded_videos")
    Flowable<List<DownloadedVideoEntity>> observeVideos();

    @Query("SELECT * FROM downloaded_videos WHERE seriesId = ?")
    Single<List<DownloadedVideoEntity>> findVideosBySeries(String seriesId);

    /**
     * ASC binds to episode only; season sorts ascending by default, so season 1 episode 2 comes
     * before season 2 episode 1.
     */
    @Query("SELECT * FROM downloaded_videos WHERE seriesId = ? ORDER BY season, episode ASC")
    Flowable<List<DownloadedVideoEntity>> observeVideosBySeries(String seriesId);
}
