/*
 * Signs a premium user in on MainActivity, then works the show page, the download service and
 * MyVideosFragment against BackendServer. One test downloads a show off and then on Wi-Fi, sees it
 * listed, deletes it and its files, and then checks that a second download and the watchlist still
 * work. The other adds a show to the watchlist, sees it listed, and removes it from the show page.
 * The App subclass and the After method clear the static player and download-service state, so
 * each test builds them anew. Most waits use await, which moves the main looper's clock while
 * polling.
 */
package com.welmeren.presentation.myvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.welmeren.testing.Ui.bindRadioService;
import static com.welmeren.testing.Ui.layOut;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;
import com.fennozo.tv.R;
import com.welmeren.testing.TestApp;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.service.DownloadVideoService;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainViewModel;
import com.welmeren.ssplayer.SSPlayers;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The downloads and watchlist lists of My videos, fed from the show page. The code's tabs have no
 * My videos entry, so the list is put in the home screen's container as its MY_VIDEOS case does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyVideosFragmentTest.App.class)
public class MyVideosFragmentTest {

    /**
     * The manifest's app with a player graph of its own: SSPlayers keeps one per process, and
     * ExoPlayer's DownloadService keeps the first download manager (and service) per service class.
     */
    public static class App extends TestApp {
        /**
         * Clears the static state before super.onCreate, so the graph built during app creation
         * makes new players and download managers.
         */
        @Override
        public void onCreate() {
            forgetPlayers();
            super.onCreate();
        }

        static void forgetPlayers() {
            try {
                Field provider = SSPlayers.class.getDeclaredField("managersProvider");
                provider.setAccessible(true);
                // Setting the static field to null removes the provider kept from an earlier
                // application.
                provider.set(null, null);
                Field helpers = DownloadService.class.getDeclaredField("downloadManagerHelpers");
                helpers.setAccessible(true);
                ((Map<?, ?>) helpers.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                // A missing field or denied access stops the run with an exception.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Each test gets a new instance, so these refer to the application of the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppComponent component = SSApplication.getAppComponent(app);
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        // The premium subscription is set before sign-in, so the account loaded at sign-in carries
        // it.
        BackendServer.setSubscription("user@tv.example", "premium");
        bindRadioService();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As the MM-auth login hands back its token.
        SSViewModelUtils.getViewModel(MainViewModel.class, main.getMainActivityComponent(), main)
                .loadUser(BackendServer.signIn("user@tv.example"), () -> { });
        // The sign-in is done only when the account data holds the premium subscription, so each
        // test starts signed in as premium.
        await(() -> component.accountDataSource().hasSubscription(Collections.singletonList("premium")));
    }

    /** Later test classes build their own player graph and download service state. */
    @After
    public void forgetPlayers() {
        // Runs after every test, together with App.onCreate, so no test sees the players of
        // another.
        App.forgetPlayers();
    }

    @Test
    public void downloadFromTheShowPageIsListedDeletingRemovesRecordAndFileAndTheUserIdStays() throws Exception {
        // Robolectric's network is never validated, which the download manager waits for by default.
        component.getExoPlayerManager().getDownloadManager().setRequirements(new Requirements(0));
        // Show 1001 is put on the watchlist first, so the watchlist tab has it at the end.
        TextView watchlist = showPage("1001").findViewById(R.id.add_to_watchlist_tv);
        await(() -> watchlist.getVisibility() == View.VISIBLE);
        watchlist.performClick();
        // The add is confirmed on the server under the user's id, not only on screen.
        await(() -> BackendServer.watchlist(BackendServer.userId("user@tv.example")).contains("1001"));
        NewShowActivity show = showPage("1002");
        TextView download = show.findViewById(R.id.download_status_text);
        await(() -> download.getVisibility() == View.VISIBLE);

        // Signed in and off Wi-Fi: the Wi-Fi dialog, and nothing is downloaded.
        download.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Nothing has been recorded in the downloads repository while off Wi-Fi.
        assertTrue(component.getDownloadsRepository().getAllDownloads().blockingGet().isEmpty());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network, so the second tap passes the Wi-Fi check.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        download.performClick();
        await(() -> downloadServiceStart() != null);
        // Robolectric only records the service start, so the service is built from that intent and
        // sent one start command (flags 0, start id 1).
        Robolectric.buildService(DownloadVideoService.class, downloadServiceStart()).create().startCommand(0, 1);
        await(() -> status("1002") == DownloadData.DownloadStatus.DOWNLOADED);
        File media = component.getExoPlayerManager().getDownloadDirectory();
        // Bytes in .exo files under the download directory show the media was written to disk.
        assertTrue(bytes(media) > 0);

        MyVideosFragment myVideos = showMyVideos();
        // Mountain Run is the title the downloads tab lists for show 1002.
        await(() -> texts(downloadsList(myVideos), R.id.show_name_tv).contains("Mountain Run"));

        // What the toolbar's edit action calls on the My videos tab: the rows show their delete buttons.
        myVideos.refreshDownloads();
        // Called only for its layout pass, so the first row exists before its delete button is
        // clicked.
        texts(downloadsList(myVideos), R.id.show_name_tv);
        downloadsList(myVideos).getChildAt(0).findViewById(R.id.delete_download).performClick();
        await(() -> component.getDownloadsRepository().getAllDownloads().blockingGet().isEmpty());
        // The delete must remove both the record and the media files, down to zero .exo bytes.
        await(() -> bytes(media) == 0);
        assertEquals(0, downloadsList(myVideos).getAdapter().getItemCount());

        // The download left the user's id alone: a second premium download is accepted (recorded),
        // and the watchlist tab still lists the user's show.
        TextView second = showPage("1102").findViewById(R.id.download_status_text);
        await(() -> second.getVisibility() == View.VISIBLE);
        second.performClick();
        // Any status means the download was recorded, which is all this step checks.
        await(() -> status("1102") != null);
        MyVideosFragment reloaded = showMyVideos();
        ((ViewPager) reloaded.requireView().findViewById(com.welmeren.R.id.viewPagerMyVideos)).setCurrentItem(1);
        await(() -> texts(watchlistList(reloaded), R.id.tile_background_title).contains("Blue Horizon"));
    }

    @Test
    public void watchlistAddFromTheShowPageIsListedAndRemoveTakesItOut() throws Exception {
        String userId = BackendServer.userId("user@tv.example");
        TextView watchlist = showPage("1001").findViewById(R.id.add_to_watchlist_tv);
        await(() -> watchlist.getVisibility() == View.VISIBLE);
        watchlist.performClick();
        // The add is confirmed on the server before the list is opened.
        await(() -> BackendServer.watchlist(userId).contains("1001"));

        MyVideosFragment myVideos = showMyVideos();
        ((ViewPager) myVideos.requireView().findViewById(com.welmeren.R.id.viewPagerMyVideos)).setCurrentItem(1);
        await(() -> texts(watchlistList(myVideos), R.id.tile_background_title).contains("Blue Horizon"));

        // The page reads the list again, so the show shows as on the watchlist; a tap removes it.
        TextView again = showPage("1001").findViewById(R.id.add_to_watchlist_tv);
        await(() -> again.getVisibility() == View.VISIBLE);
        // The page read the list again and shows the show as added, so this tap removes it.
        again.performClick();
        await(() -> BackendServer.watchlist(userId).isEmpty());
        MyVideosFragment reloaded = showMyVideos();
        ((ViewPager) reloaded.requireView().findViewById(com.welmeren.R.id.viewPagerMyVideos)).setCurrentItem(1);
        // The list may be null until the watchlist page has its view, so that is checked first;
        // then the test waits for an empty adapter and the empty layout shown.
        await(() -> watchlistList(reloaded) != null && watchlistList(reloaded).getAdapter().getItemCount() == 0
                && reloaded.requireView().findViewById(R.id.watchlistEmptyLayout).getVisibility() == View.VISIBLE);
    }

    /** The show page once its show is bound (the app bar shows then; a load error shows the not-available view). */
    private NewShowActivity showPage(String id) throws InterruptedException {
        // A VOD payload for the id opens that show's page.
        ShowPayload payload = ShowPayload.newBuilder().withShowId(id).withTileType(TileType.VOD).build();
        NewShowActivity show = Robolectric.buildActivity(NewShowActivity.class, NewShowActivity.createIntent(app, payload, "")).setup().get();
        await(() -> show.findViewById(R.id.app_bar).getVisibility() == View.VISIBLE
                || show.findViewById(R.id.content_not_available_layout).getVisibility() == View.VISIBLE);
        // Either view ends the wait, and this line fails with the show id when the page showed the
        // not-available view.
        assertEquals("show " + id + " loads", View.VISIBLE, show.findViewById(R.id.app_bar).getVisibility());
        return show;
    }

    /** The download tracker's start of the download service (MainActivity starts the radio one too). */
    private Intent downloadServiceStart() {
        // Returns the first started intent for DownloadVideoService, or null while none has
        // started.
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (DownloadVideoService.class.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    private MyVideosFragment showMyVideos() {
        MyVideosFragment myVideos = MyVideosFragment.newInstance();
        // commitNow and the looper drain let the child fragments create their views before the
        // lists are read.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, myVideos).commitNow();
        ShadowLooper.idleMainLooper();
        return myVideos;
    }

    private static RecyclerView downloadsList(MyVideosFragment myVideos) {
        return pageList(myVideos, 0);
    }

    private static RecyclerView watchlistList(MyVideosFragment myVideos) {
        return pageList(myVideos, 1);
    }

    private static RecyclerView pageList(MyVideosFragment myVideos, int page) {
        for (androidx.fragment.app.Fragment f : myVideos.getChildFragmentManager().getFragments()) {
            // Page 0 is the DownloadsFragment, and page 1 is the first other child fragment that
            // has a view.
            boolean downloads = f instanceof com.welmeren.presentation.downloads.DownloadsFragment;
            if (f.getView() != null && downloads == (page == 0)) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Null while no matching child fragment has a view yet.
        return null;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // A list not created yet gives an empty result, so await simply polls again.
        if (list == null) return texts;
        // Lays the list out first, because only laid-out children are read.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must have a TextView with the given id.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private DownloadData.DownloadStatus status(String id) {
        for (DownloadData data : component.getDownloadsRepository().getAllDownloads().blockingGet()) {
            // Matches the download by its uvid and returns null when none is recorded for that id.
            if (id.equals(data.getUvid())) return data.getDownloadStatus();
        }
        return null;
    }

    private static long bytes(File dir) {
        long total = 0;
        // listFiles gives null when the directory is missing, which counts as zero bytes.
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            // Recurses into subdirectories and counts only files ending in .exo.
            total += f.isDirectory() ? bytes(f) : f.getName().endsWith(".exo") ? f.length() : 0;
        }
        return total;
    }

    /** Polls for up to a minute; the main looper's clock moves with it (the download tracker ticks on it each second). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        // The condition is checked before the first sleep, so a condition that already holds
        // returns at once.
        while (!condition.getAsBoolean()) {
            // Gives up with an AssertionError once a minute of wall-clock time has passed.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
