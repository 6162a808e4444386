/*
 * Checks that tapping play on a show page hands playback to an outside player app when a tile's
 * channel type calls for it. Both tests go through playOnBbcOne, which loads the start-up file,
 * signs a user in through the settings screen's view model, opens ShowActivity on show 1001 and
 * taps play once the button shows. The first test first registers an activity that resolves view
 * intents on the player's link scheme, so the tap starts a view intent. Without that activity, the
 * page shows a dialog whose positive button opens a store link instead.
 */
package com.welmeren.common.presentation.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import backend.BackendServer;
import com.welmeren.R;
import com.welmeren.common.data.mappers.enums.ChannelType;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.details.show.ShowActivity;
import com.welmeren.presentation.settings.PrefsViewModel;
import com.welmeren.presentation.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.welmeren.testing.Ui.homeTile;
import static com.welmeren.testing.Ui.waitFor;

/**
 * The hand-off to an external player: play on the page of a BBC channel's show opens
 * iPlayer when it is installed, else offers its store page (show 1001 of the backend stand-in, as
 * a BBC One tile).
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalPlayerTest {

    @Before
    public void setUp() {
        // Started and then reset, so each test begins from the server's initial state whatever an
        // earlier test left behind; tearDown resets again for the next class.
        BackendServer.start();
        BackendServer.reset();
    }

    @After
    public void tearDown() {
        BackendServer.reset();
    }

    @Test
    public void playOnABbcChannelOpensTheInstalledIplayer() throws Exception {
        // A fake activity in the player's package plus an intent filter for its scheme; the second
        // test leaves both out and gets the store dialog instead, so the page's choice depends on
        // this registration.
        ComponentName iplayer = new ComponentName("bbc.iplayer.android", "bbc.iplayer.android.Player");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addDataScheme("bbciplayer");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(iplayer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(iplayer, links);

        ShowActivity page = playOnBbcOne();
        // Robolectric records started activities instead of launching them, so the tap's intent is
        // read back from the page's shadow.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("bbciplayer://live/bbc_one?bbc_referrer=com_fennozo_tv", started.getDataString());
    }

    @Test
    public void withoutIplayerPlayOffersItsStorePage() throws Exception {
        ShowActivity page = playOnBbcOne();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Home plays in BBC iPlayer. Get BBC iPlayer from the store?",
                shadowOf(offer).getMessage().toString());
        // The store intent is only started once the click's posted work runs, hence the looper is
        // idled before reading it.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=bbc.iplayer.android", shadowOf(page).getNextStartedActivity().getDataString());
    }

    private static ShowActivity playOnBbcOne() throws InterruptedException {
        // A signed-in user (as the MM-auth login hands back its token) may play the free show;
        // signed out, the page offers login first.
        SSApplication.getAppComponent(RuntimeEnvironment.getApplication()).startUpRepository().loadStartUpFile().blockingFirst();
        SettingsActivity signIn = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SSViewModelUtils.getViewModel(PrefsViewModel.class, signIn.getActivityComponent(), signIn)
                .loadUser(BackendServer.signIn("user@tv.example"), () -> { });
        // loadUser works asynchronously and its callback is empty, so the stored login token is
        // the only sign the sign-in finished.
        waitFor(() -> SSApplication.getAppComponent(signIn).sharedPrefDataSource().getLoginToken() != null);
        ShowPayload payload = new ShowPayload(bbcOneTile("1001"));
        ShowActivity page = Robolectric.buildActivity(ShowActivity.class,
                ShowActivity.createIntent(RuntimeEnvironment.getApplication(), payload, "Home")).setup().get();
        View play = page.findViewById(R.id.details_play);
        // The play button is revealed only after the page loads, so the click waits for it.
        waitFor(() -> play.getVisibility() == View.VISIBLE);
        play.performClick();
        // Runs the work the click posted, either starting the player intent or showing the dialog,
        // before the caller inspects the page.
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static TileItemUiModel bbcOneTile(String id) {
        TileItemUiModel tile = homeTile(id);
        // Only the channel type differs from an ordinary home tile; it is what turns the play tap
        // into the external hand-off these tests expect.
        tile.channelType = ChannelType.BBC_0NE;
        return tile;
    }
}
