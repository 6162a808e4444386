/*
 * Exercises DownloadedVideoDao on a fresh in-memory AppDatabase for each test: counts by series
 * and by uvid, update and delete of a video row, and series items with their episodes. The
 * database is built before and closed after each test, and each Rx query is read with blockingGet
 * or blockingFirst on the test thread.
 */
package com.welmeren.common.data.room;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;


import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.data.room.entity.DownloadedVideoEntity;
import com.welmeren.common.data.room.entity.SeriesEntity;
import com.welmeren.common.data.room.entity.SeriesItem;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadedVideoDaoTest {

    private AppDatabase database;
    private DownloadedVideoDao dao;

    @Before
    public void openDatabase() {
        // Main-thread queries are allowed because the blocking reads run on the test thread; an
        // in-memory database starts empty each time.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .build();
        dao = database.downloadedVideoDao();
    }

    @After
    public void closeDatabase() {
        // Closing after each test drops the in-memory data, so no rows carry over.
        database.close();
    }

    /**
     * Builds an unsaved row with only uvid, series id and status set; the other fields keep their
     * defaults.
     */
    private static DownloadedVideoEntity video(String uvid, String seriesId, int status) {
        DownloadedVideoEntity video = new DownloadedVideoEntity();
        video.setUvid(uvid);
        video.setSeriesId(seriesId);
        video.setStatus(status);
        return video;
    }

    @Test
    public void countsFilterOnTheirOwnColumn() {
        dao.insertVideo(video("ep1", "s1", 1));
        dao.insertVideo(video("ep2", "s1", 1));
        dao.insertVideo(video("film", null, 1));

        // Each count matches only its own column: s1 counts the two episodes but not the film with
        // a null series, and a uvid passed as a series id, or a series id passed as a uvid, counts
        // 0.
        assertEquals(2, (int) dao.countVideosBySeries("s1").blockingGet());
        assertEquals(0, (int) dao.countVideosBySeries("ep1").blockingGet());
        assertEquals(1, (int) dao.countVideosByUvid("ep1").blockingGet());
        assertEquals(0, (int) dao.countVideosByUvid("s1").blockingGet());
    }

    @Test
    public void updateKeepsTheRowAndDeleteRemovesIt() {
        dao.insertVideo(video("ep1", "s1", 1));

        // Update finds the row by the same uvid and reports one row changed; the status read back
        // goes from 1 to 3.
        assertEquals(1, dao.updateVideo(video("ep1", "s1", 3)));
        assertEquals(3, dao.findVideo("ep1").blockingGet().getStatus());

        // Delete by entity removes the row, leaving a count of 0.
        dao.deleteVideo(video("ep1", "s1", 3));
        assertEquals(0, (int) dao.countVideosByUvid("ep1").blockingGet());
    }

    @Test
    public void seriesItemsHoldTheirEpisodesAndDeletesGoByColumn() {
        SeriesEntity series = new SeriesEntity();
        series.setId("s1");
        series.setName("Series");
        dao.insertSeries(series);
        dao.insertVideo(video("ep1", "s1", 3));
        dao.insertVideo(video("film", null, 3));

        // Only the series row and its one episode make an item; the film with a null series id
        // belongs to no series.
        List<SeriesItem> items = dao.observeSeriesItems().blockingFirst();
        assertEquals(1, items.size());
        assertEquals("ep1", items.get(0).getVideos().get(0).getUvid());

        // Deleting the series leaves its episode in place: the later deleteVideosBySeries still
        // removes one row, and only the film remains.
        dao.deleteSeries("s1");
        assertEquals(0, dao.observeSeriesItems().blockingFirst().size());
        assertEquals(1, dao.deleteVideosBySeries("s1"));
        assertEquals(1, dao.observeVideos().blockingFirst().size());
    }
}
