/*
 * Drives the player screen under Robolectric through one scenario per test. All but one test runs
 * startUp, then opens an ExoPlayerActivity from a tile, a series page or the Live tab, and polls
 * with waitFor until the app reaches the checked state, on screen or in the BackendServer's active
 * sessions. Every player goes through open, which records it in players so that tearDown closes
 * it. Private state is read by reflection with field and uncheckedField, along the path player
 * fragment, viewModel, heartBeatRepository. tearDown clears the uncaught-exception handler that
 * one test installs.
 */
package com.welmeren.presentation.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import com.fennozo.tv.R;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.AdServiceView;
import com.welmeren.common.presentation.player.TimeoutDialog;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.sections.NewSeriesActivity;
import com.welmeren.presentation.sections.SectionsFragment;
import com.welmeren.presentation.settings.PrefsViewModel;
import com.welmeren.presentation.settings.SettingsActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.welmeren.testing.Ui.bindRadioService;
import static com.welmeren.testing.Ui.homeTile;
import static com.welmeren.testing.Ui.nextActivity;
import static com.welmeren.testing.Ui.startFromLauncher;

/**
 * The player screen against the backend stand-in: stream answers, heartbeat, tracks,
 * the still-watching dialog, FreeWheel ads, live channels, the channel changer and play next.
 * Robolectric decodes nothing: the checks are on what the app asks for and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerActivityTest {
    /**
     * The one account the tests use: its server user id, its subscription and its sign-in are all
     * looked up by this address.
     */
    private static final String USER = "user@tv.example";

    /**
     * Taken in setUp for each test; tests reach the start-up repository, shared preferences and
     * account data through it.
     */
    private AppComponent app;
    /** The player screens a test opened: closed after it, so no player goes on into later tests. */
    private final List<ActivityController<ExoPlayerActivity>> players = new ArrayList<>();

    @Before
    public void setUp() {
        // The server is started, then reset, before each test and reset again after it, bracketing
        // what single tests set, such as setCountry, setPlayerTimeout and setSubscription.
        BackendServer.start();
        BackendServer.reset();
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Closing runs each controller through the rest of its lifecycle, so a player still
        // playing or counting down does not keep running into the next test.
        players.forEach(ActivityController::close);
        // The play-next test replaces this thread's handler; setting null here stops later tests
        // from collecting errors into that test's list.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        BackendServer.reset();
    }

    @Test
    public void aTilePlaysTheStreamTheServerAnswersForItsSignedToken() throws Exception {
        startUp();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start only fires an intent from home; the player exists only once open builds that
        // captured intent.
        ExoPlayerActivity.start(home, PlaybackItem.fromTile(homeTile("1001")), "Test");
        Intent started = shadowOf(home).getNextStartedActivity();
        ExoPlayerActivity activity = open(started).get();
        PlayerView playerView = activity.findViewById(R.id.exoPlayerView);

        // The player stays null until the stream answer arrives, so the null check must come
        // before the manifest check.
        waitFor("the HLS manifest", () -> playerView.getPlayer() != null
                && playerView.getPlayer().getCurrentManifest() instanceof HlsManifest);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anItemTheUserMayNotWatchOrAnUnknownIdShowsTheErrorAndCloses() throws Exception {
        startUp();
        // Tile 1002 is refused, so the player finishes and the subscription message is the latest
        // toast.
        ExoPlayerActivity premium = play(PlaybackItem.fromTile(homeTile("1002"))).get();
        waitFor("the refusal", premium::isFinishing);
        assertEquals("You need a subscription to watch this.", ShadowToast.getTextOfLatestToast());

        // A copy of tile 1001 with only its id changed, so the unknown id is the one difference
        // from a playable item.
        TileItemUiModel unknown = TileItemUiModel.builder(homeTile("1001")).id("9999").build();
        ExoPlayerActivity missing = play(PlaybackItem.fromTile(unknown)).get();
        waitFor("the unknown id's error", missing::isFinishing);
        // This reads the latest toast again, so it has to follow the second player's finish, or it
        // would still see the refusal text.
        assertEquals(missing.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHeartbeatSessionRunsWithThePlayback() throws Exception {
        startUp();
        String userId = BackendServer.userId(USER);
        // Stored before the player opens, so the session it starts is the one
        // activeSessions(userId) lists.
        app.sharedPrefDataSource().setUserId(userId);
        ActivityController<ExoPlayerActivity> player = play(PlaybackItem.fromTile(homeTile("1001")));

        waitFor("a session on the server", () -> BackendServer.activeSessions(userId).size() == 1);
        assertEquals("1001", BackendServer.activeSessions(userId).get(0));
        // The heart-beat repository sits two private fields deep: in the view model of the
        // fragment in playerContainer.
        Object viewModel = field(player.get().getSupportFragmentManager().findFragmentById(R.id.playerContainer), "viewModel");
        Object heartBeat = field(viewModel, "heartBeatRepository");
        // uncheckedField is used because a BooleanSupplier cannot throw a checked exception.
        // Waiting for a non-empty session id means the pause and stop below act on a session the
        // app already holds.
        waitFor("the session id in the app", () -> !"".equals(uncheckedField(heartBeat, "sessionId")));
        // pause and stop take the player to the background; the server's session list for the user
        // must then empty.
        player.pause().stop();
        waitFor("the session stopped", () -> BackendServer.activeSessions(userId).isEmpty());
    }

    @Test
    public void thePickerListsTheStreamsAudioAndSubtitleTracks() throws Exception {
        startUp();
        ExoPlayerActivity activity = play(PlaybackItem.fromTile(homeTile("1001"))).get();
        View pickerButton = activity.findViewById(R.id.exo_track_picker);

        // The button is expected to become visible only after the stream's tracks are known, so
        // clicking earlier would not test the picker.
        waitFor("the picker button", () -> pickerButton.getVisibility() == View.VISIBLE);
        pickerButton.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<String> audio = rows(picker.findViewById(R.id.audioTrackSelectionView));
        List<String> subtitles = rows(picker.findViewById(R.id.subtitleTrackSelectionView));

        // Three audio rows: rows 1 and 2 must start with English and French, and row 0 is left
        // unchecked. The row text is passed as the message so a failure shows it.
        assertEquals(3, audio.size());
        assertTrue(audio.get(1), audio.get(1).startsWith("English"));
        assertTrue(audio.get(2), audio.get(2).startsWith("French"));
        // Only presence is checked for subtitles, not their count or order.
        assertTrue(subtitles.toString(), subtitles.contains("English") && subtitles.contains("French"));
    }

    @Test
    public void theStillWatchingDialogAppearsAfterTheConfiguredTime() throws Exception {
        // Set before startUp so the settings load, which the player reads, carries a three-second
        // timeout.
        BackendServer.setPlayerTimeout(3);
        startUp();
        // Taken before play, so the elapsed time covers everything since the player began.
        long opened = SystemClock.uptimeMillis();
        play(PlaybackItem.fromTile(homeTile("1001")));

        // Each waitFor round moves the looper clock about 10 ms with real time, so a three-second
        // timer fires after roughly 300 rounds.
        waitFor("the still-watching dialog", () -> ShadowDialog.getLatestDialog() instanceof TimeoutDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // counted from the player's start, which the clock can pass before the test first looks
        assertTrue(SystemClock.uptimeMillis() - opened >= TimeUnit.SECONDS.toMillis(3));
    }

    @Test
    public void freeWheelAdsRequestTheirSlotsBeforeTheStreamOnlyInAnAdCountry() throws Exception {
        // The start-up loads store the country the ad decision is based on.
        startUp();   // GB: an AVOD country of the start-up file
        ExoPlayerActivity withAds = play(PlaybackItem.fromTile(homeTile("1001"))).get();
        PlayerView withAdsPlayer = withAds.findViewById(R.id.exoPlayerView);
        waitFor("the stream after the ads", () -> withAdsPlayer.getPlayer() != null);
        AdServiceView ads = withAds.findViewById(R.id.ad_service_view);
        // One postroll slot still waits, and the preroll list has been emptied by playing, both
        // before the stream's player exists.
        assertEquals(1, ((List<?>) field(ads, "postrollSlots")).size());
        assertTrue("the preroll has played", ((List<?>) field(ads, "prerollSlots")).isEmpty());

        // The country is changed and startUp runs again so the reloaded country reaches the second
        // player.
        BackendServer.setCountry("FR");
        startUp();
        ExoPlayerActivity noAds = play(PlaybackItem.fromTile(homeTile("1001"))).get();
        PlayerView noAdsPlayer = noAds.findViewById(R.id.exoPlayerView);
        waitFor("the stream", () -> noAdsPlayer.getPlayer() != null);
        // A null postroll list, not an empty one, shows that no slots were ever requested.
        assertNull(field(noAds.findViewById(R.id.ad_service_view), "postrollSlots"));
    }

    @Test
    public void anAudioTileShowsItsArtworkBehindThePlayer() throws Exception {
        startUp();
        // Tile 1001 with only its type changed to AUDIO, so the artwork is the one difference from
        // the video case.
        TileItemUiModel audio = TileItemUiModel.builder(homeTile("1001")).tileType(TileType.AUDIO).build();
        PlayerView view = play(PlaybackItem.fromTile(audio)).get().findViewById(R.id.exoPlayerView);
        waitFor("the tile's artwork", () -> view.getDefaultArtwork() != null);
    }

    @Test
    public void aChannelRowOfTheLiveTabPlaysTheChannelsStream() throws Exception {
        startUp();
        String userId = BackendServer.userId(USER);
        app.sharedPrefDataSource().setUserId(userId);
        fromLiveTab("News 24");
        // List equality demands that 3001 be the user's only session, not merely one of them.
        waitFor("the channel's session", () -> List.of("3001").equals(BackendServer.activeSessions(userId)));
    }

    @Test
    public void aChannelPickedInTheChannelChangerPlaysInAnAdCountry() throws Exception {
        // Unlike startUp, the full start-up chain is used here because the channel needs its
        // products to be unlocked.
        startFromLauncher();   // GB, an ad country; the start-up chain loads the products that unlock a channel
        signIn("sport");
        ExoPlayerActivity player = fromLiveTab("News 24");
        RecyclerView channels = player.findViewById(R.id.channelChangerRecycler);
        // News 24 plays first: its session, once the app has the server's answer, is one the switch stops
        Object heartBeat = field(field(player.getSupportFragmentManager().findFragmentById(R.id.playerContainer), "viewModel"),
                "heartBeatRepository");
        // Switching before this would leave the first session unknown to the app, and the check on
        // 3002 alone could not show it was stopped.
        waitFor("the first channel's session in the app", () -> !"".equals(uncheckedField(heartBeat, "sessionId")));
        // More than one child means the row to click at index 1 is already laid out.
        waitFor("the channel changer", () -> channels.getChildCount() > 1);
        channels.getChildAt(1).performClick();   // News 24, Sport One, Movies Plus
        String userId = BackendServer.userId(USER);
        // Only 3002 may remain, so News 24's session must have ended with the switch.
        waitFor("the picked channel's session", () -> List.of("3002").equals(BackendServer.activeSessions(userId)));
    }

    @Test
    public void anEpisodeWithAPlayNextTimeShowsTheCardThenPlaysTheNextEpisode() throws Exception {
        startUp();
        signIn("premium");
        List<Throwable> unhandled = new ArrayList<>();   // on a device, an error the app leaves unhandled ends it
        // Any exception reaching this thread while the looper runs is collected rather than
        // thrown, and the list must stay empty at the end.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> unhandled.add(error));
        ExoPlayerActivity player = playTheStorm().get();
        TextView next = player.findViewById(R.id.play_next_title);
        // the card names the next episode (its title gives way to the end board when the episode ends)
        waitFor("the play-next card", () -> "The Return".contentEquals(next.getText()));
        String userId = BackendServer.userId(USER);
        // The session list holding only 1103 shows The Storm's session ended and the next episode
        // took over in the same player.
        waitFor("the next episode", () -> List.of("1103").equals(BackendServer.activeSessions(userId)));
        assertFalse(player.isFinishing());
        // The Return, the last queued, has no play-next time: it plays to its end with the card
        // hidden and the player closes
        waitFor("the end of The Return", player::isFinishing);
        // Checked after finishing: the play-next group stays GONE for the last queued episode.
        assertEquals(View.GONE, player.findViewById(R.id.play_next_group).getVisibility());
        assertEquals(List.of(), unhandled);
    }

    @Test
    public void thePlayNextCardStillComesAfterThePlayerIsPausedAndResumed() throws Exception {
        startUp();
        signIn("premium");
        ActivityController<ExoPlayerActivity> player = playTheStorm();
        // pause and resume in place, without stop, keep the same activity and view references
        // valid for the waits below.
        player.pause().resume();   // as the app does when sent to the background and brought back
        TextView next = player.get().findViewById(R.id.play_next_title);
        waitFor("the play-next card", () -> "The Return".contentEquals(next.getText()));
        String userId = BackendServer.userId(USER);
        waitFor("the next episode", () -> List.of("1103").equals(BackendServer.activeSessions(userId)));
    }

    /** The player The Storm's tile on its series page opens (play next at 2 s, into The Return). */
    private ActivityController<ExoPlayerActivity> playTheStorm() throws InterruptedException {
        // Series 2001 opens on season 1, whose two episodes are The Keeper and The Storm.
        NewSeriesActivity series = Robolectric.buildActivity(NewSeriesActivity.class, NewSeriesActivity.newIntent(
                RuntimeEnvironment.getApplication(), "2001", "The Lighthouse", "", "Home")).setup().get();
        RecyclerView episodes = series.findViewById(R.id.series_list_recycler);
        waitFor("the episodes", () -> episodes.getChildCount() == 2);
        // Child 1 is the second episode; clicking its image starts the player, whose intent
        // nextActivity hands over to open.
        episodes.getChildAt(1).findViewById(R.id.series_item_image).performClick();
        return open(nextActivity(series));
    }

    /** What the start-up chain stores and the player reads: start-up file, country, settings. */
    private void startUp() {
        // blockingFirst makes each load finish in order before any player opens, so the player
        // reads stored values and never races the loads.
        app.startUpRepository().loadStartUpFile().blockingFirst();
        app.startUpRepository().loadCountryCode().blockingFirst();
        app.startUpRepository().loadSettings().blockingFirst();
    }

    private ActivityController<ExoPlayerActivity> play(PlaybackItem item) {
        // Builds the intent directly, skipping the start call the first test goes through.
        return open(ExoPlayerActivity.createIntent(RuntimeEnvironment.getApplication(), item, "Test"));
    }

    private ActivityController<ExoPlayerActivity> open(Intent intent) {
        // setup takes the activity through create, start and resume; recording the controller here
        // is what lets tearDown close it.
        ActivityController<ExoPlayerActivity> player = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup();
        players.add(player);
        return player;
    }

    /** Signs USER in (as the MM-auth login hands back its token), subscribed to entitlement. */
    private void signIn(String entitlement) throws InterruptedException {
        // The subscription is set before the sign-in so the user the app loads already carries it.
        BackendServer.setSubscription(USER, entitlement);
        // The settings screen is built only to obtain a PrefsViewModel with its activity
        // component.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SSViewModelUtils.getViewModel(PrefsViewModel.class, settings.getActivityComponent(), settings)
                .loadUser(BackendServer.signIn(USER), () -> { });
        // The sign-in completes asynchronously; the wait ends when the account data reports the
        // entitlement.
        waitFor("the subscription", () -> app.accountDataSource().hasSubscription(List.of(entitlement)));
    }

    /** The player that a tap on the channel row titled title of the home screen's Live tab opens. */
    @SuppressWarnings("unchecked")
    private ExoPlayerActivity fromLiveTab(String title) throws Exception {
        bindRadioService();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        // Menu item 1 is the second tab; selecting it replaces the fragment in fragment_container.
        tabs.setSelectedItemId(tabs.getMenu().getItem(1).getItemId());
        // Runs the pending fragment transaction so the container holds the Live tab's
        // SectionsFragment.
        ShadowLooper.idleMainLooper();
        SectionsFragment live = (SectionsFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView rows = live.getView().findViewById(R.id.recyclerView);
        waitFor("the Live tab's rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Every row with the title is clicked, with no break, and the player opened is from the
        // next intent the home screen started.
        for (SectionUiModel row : ((ListAdapter<SectionUiModel, ?>) rows.getAdapter()).getCurrentList()) {
            if (title.equals(row.getTitle())) {
                live.onSectionClicked(row, app.accountDataSource());
            }
        }
        return open(shadowOf(home).getNextStartedActivity()).get();
    }

    /** Runs the main looper, its clock moving with real time, until done holds. */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // A 60-second wall-clock limit: a condition that never holds fails with the waited-for
        // name instead of hanging the test.
        long end = System.currentTimeMillis() + 60_000;
        // The condition is tested before any idling, so one already true returns at once without
        // moving the clock.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Advancing the looper 10 ms runs tasks due in that span, and the 10 ms sleep lets
            // network and other background threads progress, keeping both clocks about in step.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private static List<String> rows(TrackSelectionView view) {
        List<String> rows = new ArrayList<>();
        // Every child must be a TextView; the text is copied in child order.
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.add(((TextView) view.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /** A field of owner's class or of a superclass. */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only the class's own fields, so the loop climbs superclasses; a
        // field declared in a base class is found on a later round.
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // Needed because the fields read are private to the app's classes.
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // The class with no superclass, Object, ends the search and its
                // NoSuchFieldException is passed on.
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    private static Object uncheckedField(Object owner, String name) {
        try {
            return field(owner, name);
        } catch (ReflectiveOperationException e) {
            // Turns the checked failure into an error that BooleanSupplier lambdas may throw,
            // which fails the test.
            throw new AssertionError(e);
        }
    }
}
