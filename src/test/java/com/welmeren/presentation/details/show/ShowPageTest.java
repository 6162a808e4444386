/*
 * Opens NewShowActivity and the older ShowActivity with the intents a tile tap builds. Show 1001
 * is one the user may play, and show 1002 one they may not. The tests check what each page shows
 * and which activity each button starts. Robolectric records started activities instead of
 * launching them, so each check reads the next started intent. For the child lock, the test feeds
 * the page a result by hand.
 */
package com.welmeren.presentation.details.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;
import com.welmeren.R;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.settings.ChildLockActivity;
import com.welmeren.presentation.subscribe.SubscriptionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.welmeren.testing.Ui.homeTile;
import static com.welmeren.testing.Ui.waitFor;

/**
 * The show page, new and older, opened as a tile tap opens it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPageTest {
    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @After
    public void tearDown() {
        BackendServer.reset();
    }

    @Test
    public void theShowPageShowsTheShowAndItsPlayButtonStartsThePlayer() throws Exception {
        NewShowActivity page = open(NewShowActivity.class,
                NewShowActivity.createIntent(RuntimeEnvironment.getApplication(), new ShowPayload(homeTile("1001")), "Home"));
        TextView title = page.findViewById(R.id.series_title_tv);
        // The page fills in asynchronously, so its title is awaited before any other view is
        // checked.
        waitFor(() -> "Blue Horizon".contentEquals(title.getText()));
        assertEquals("A sailor crosses the ocean alone.",
                ((TextView) page.findViewById(R.id.collapsible_description_tv)).getText().toString());
        // The header has no placeholder: only the stand-in's image, decoded, gives it a drawable.
        ImageView header = page.findViewById(R.id.series_header_image);
        waitFor(() -> header.getDrawable() instanceof BitmapDrawable);

        View play = page.findViewById(R.id.btn_play);
        // For show 1001 the play button is shown straight away; tapping it must start
        // ExoPlayerActivity with that show.
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // EXTRA_VOD carries a PlaybackItem whose id is the show's id.
        assertEquals("1001", ((PlaybackItem) started.getParcelableExtra("EXTRA_VOD")).getId());
    }

    @Test
    public void aShowTheUserMayNotWatchOffersLoginAndSubscribeBehindTheChildLock() throws Exception {
        NewShowActivity page = open(NewShowActivity.class,
                NewShowActivity.createIntent(RuntimeEnvironment.getApplication(), new ShowPayload(homeTile("1002")), "Home"));
        TextView title = page.findViewById(R.id.series_title_tv);
        waitFor(() -> "Mountain Run".contentEquals(title.getText()));
        // For show 1002 play is hidden and login is offered instead.
        assertEquals(View.GONE, page.findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_login).getVisibility());

        // Subscribing goes through the child lock first; only after an OK result does the page
        // start the subscription screen.
        page.findViewById(R.id.btn_subscribe).performClick();
        Intent lock = shadowOf(page).getNextStartedActivity();
        assertEquals(ChildLockActivity.class.getName(), lock.getComponent().getClassName());
        // Hands RESULT_OK back as if the lock had been passed, which lets the page go on to
        // SubscriptionsActivity.
        shadowOf(page).receiveResult(lock, Activity.RESULT_OK, null);
        assertEquals(SubscriptionsActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOlderShowPageOffersLoginInsteadOfPlayForAShowTheUserMayNotWatch() throws Exception {
        ShowActivity page = open(ShowActivity.class,
                ShowActivity.createIntent(RuntimeEnvironment.getApplication(), new ShowPayload(homeTile("1002")), "Home"));
        TextView action = page.findViewById(R.id.details_subscribe);
        TextView title = page.findViewById(R.id.details_title);
        // Waits on both the title and the action's visibility, since the action's text is asserted
        // right after.
        waitFor(() -> "Mountain Run".contentEquals(title.getText()) && action.getVisibility() == View.VISIBLE);
        assertEquals("Log in", action.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.details_play).getVisibility());

        action.performClick();
        // Only checks that the started class name contains "Login".
        assertTrue(shadowOf(page).getNextStartedActivity().getComponent().getClassName().contains("Login"));
    }

    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        // setup takes the activity through creation up to resumed and visible, so its views can be
        // found and clicked.
        return Robolectric.buildActivity(page, intent).setup().get();
    }
}
