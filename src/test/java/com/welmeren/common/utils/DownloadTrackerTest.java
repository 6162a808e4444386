/*
 * Runs one video download end to end and then removes it. The tracker records the download and
 * asks for DownloadVideoService, which the test starts itself because Robolectric only records the
 * request. The file is fetched from the BackendServer, and removal must clear the tracker, the
 * repository and the download manager. The App subclass clears SSPlayers' static managersProvider
 * before normal start-up, so each test application builds its own player graph. await polls
 * conditions while pumping the main looper.
 */
package com.welmeren.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.welmeren.testing.TestApp;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.service.DownloadVideoService;
import com.welmeren.ssplayer.SSPlayers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DownloadTrackerTest.App.class)
public class DownloadTrackerTest {

    /**
     * The manifest's app with a player graph of its own: SSPlayers keeps the first application's
     * graph for the whole process, while Robolectric makes an application per test.
     */
    public static class App extends TestApp {
        @Override
        public void onCreate() {
            try {
                // The field is static, so set takes null as its target; clearing it must happen
                // before super.onCreate, which builds the graph.
                Field provider = SSPlayers.class.getDeclaredField("managersProvider");
                provider.setAccessible(true);
                provider.set(null, null);
            } catch (ReflectiveOperationException e) {
                // onCreate cannot throw checked exceptions, so a reflection failure is rethrown
                // unchecked and the test application fails to start.
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Test
    public void downloadIsRecordedRunByTheDownloadServiceAndRemoved() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = SSApplication.getAppComponent(app);
        // Robolectric's network is never validated, which the download manager waits for by default.
        component.getExoPlayerManager().getDownloadManager().setRequirements(new Requirements(0));
        DownloadTracker tracker = component.getDownloadTracker();
        DownloadsRepository repository = component.getDownloadsRepository();
        DownloadData data = new DownloadData.Builder().setUvid("1001").setTitle("Blue Horizon")
                .setDownloadType(DownloadData.DownloadType.VIDEO)
                .setUriString(BackendServer.baseUrl() + "/media/download/1001.mp4").build();

        tracker.addDownload(data, data.getTitle());
        // addDownload asks for the service, which Robolectric only records, so its intent is taken
        // from the application's shadow and started by hand.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadVideoService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadVideoService.class, start).create().startCommand(0, 1);

        // The tracker and the repository are updated separately, so each is awaited on its own
        // before removal.
        await(() -> tracker.isDownloaded("1001"));
        await(() -> statusOf(repository) == DownloadData.DownloadStatus.DOWNLOADED);

        tracker.removeDownload("1001");
        await(() -> !tracker.isDownloaded("1001"));
        await(() -> repository.getAllDownloads().blockingGet().isEmpty());
        // After removal the download manager itself must hold no downloads, not just the app's
        // records.
        assertTrue(component.getExoPlayerManager().getDownloadManager().getCurrentDownloads().isEmpty());
    }

    private static DownloadData.DownloadStatus statusOf(DownloadsRepository repository) {
        List<DownloadData> all = repository.getAllDownloads().blockingGet();
        // Yields null unless there is exactly one record, so a missing or duplicate record keeps
        // await waiting until it fails.
        return all.size() == 1 ? all.get(0).getDownloadStatus() : null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds plus looper time; each round runs the
        // main-thread work that download callbacks post.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout ends in an assertion failure rather than
        // silently passing.
        assertTrue(condition.getAsBoolean());
    }
}
