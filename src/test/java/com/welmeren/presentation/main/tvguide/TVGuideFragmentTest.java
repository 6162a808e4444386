/*
 * Puts TVGuideFragment into MainActivity's container, fed from the base_epg_url "epg" address of
 * BackendServer, and reads the EPGView it draws. The row helper finds a channel's row by the text
 * of its first cell and returns the first line of each cell. The cell helper finds a programme
 * cell by comparing its EPGEvent tag with the current time. The tests check each channel's
 * programmes, and that tapping a programme on air or one still to come starts the player or the
 * show page.
 */
package com.welmeren.presentation.main.tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennozo.tv.R;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.ssepg.data.models.EPGEvent;
import com.welmeren.ssepg.presentation.EPGView;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.welmeren.testing.Ui.bindRadioService;
import static com.welmeren.testing.Ui.waitFor;

@RunWith(RobolectricTestRunner.class)
public class TVGuideFragmentTest {

    /**
     * Set by openGuide, so the click tests can read which activity was started from it.
     */
    private MainActivity activity;

    @Before
    public void startBackend() {
        // Start comes before reset, so the guide reads the server's reset schedule.
        BackendServer.start();
        BackendServer.reset();
    }

    /** MainActivity binds the radio service; Robolectric starts none, so one is created here. */
    @Before
    public void bindRadio() {
        bindRadioService();
    }

    @Test
    public void theGuideShowsTheDaysProgrammesPerChannel() throws Exception {
        EPGView guide = openGuide();
        // Each channel is checked for one known programme, found anywhere in its row.
        assertTrue(row(guide, "News 24").contains("Morning News"));
        assertTrue(row(guide, "Sport One").contains("Live Football"));
        assertTrue(row(guide, "Movies Plus").contains("Evening Film"));
    }

    /** On air plays the channel; a programme to come opens its page. */
    @Test
    public void aProgrammeOnAirPlaysAndOneToComeOpensItsPage() throws Exception {
        EPGView guide = openGuide();
        // The first cell on air is clicked, then the started activity is read at once.
        cell(guide, 0).performClick();
        // Compared by class name, so the check does not need the player class.
        assertEquals("com.welmeren.presentation.player.ExoPlayerActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        cell(guide, 1).performClick();
        assertEquals("com.welmeren.presentation.details.show.ShowActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private EPGView openGuide() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs MainActivity's posted start-up work before the guide fragment replaces its content.
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,
                        TVGuideFragment.newInstance(activity.getString(R.string.base_epg_url) + "epg"))
                .commitNow();
        // The EPGView is the guide container's first child.
        EPGView guide = (EPGView) ((ViewGroup) activity.findViewById(R.id.epg_container)).getChildAt(0);
        // More than one entry means the row holds its channel name and at least one programme, so
        // the schedule has loaded.
        waitFor(() -> row(guide, "Sport One").size() > 1);
        return guide;
    }

    /** The texts of a channel's row: its name, then its programmes. */
    private static List<String> row(View view, String channel) {
        // A row is a LinearLayout whose first child is a TextView with the channel name.
        if (view instanceof LinearLayout && ((LinearLayout) view).getChildCount() > 0
                && ((LinearLayout) view).getChildAt(0) instanceof TextView
                && channel.contentEquals(((TextView) ((LinearLayout) view).getChildAt(0)).getText())) {
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < ((LinearLayout) view).getChildCount(); i++) {
                // Every child is read as a TextView, and only the first line of its text is kept,
                // which is the programme title.
                texts.add(((TextView) ((LinearLayout) view).getChildAt(i)).getText().toString().split("\n")[0]);
            }
            return texts;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                List<String> found = row(((ViewGroup) view).getChildAt(i), channel);
                // Search stops at the first matching row in depth-first order; an empty list means
                // not found.
                if (!found.isEmpty()) {
                    return found;
                }
            }
        }
        return new ArrayList<>();
    }

    /** The first cell of the News 24 row whose programme is on air (0), or still to come (1). */
    private static View cell(View view, int state) {
        // Integer.signum turns the compareStart result into -1, 0 or 1, so a result of, say, 42
        // matches state 1.
        if (view.getTag() instanceof EPGEvent
                && Integer.signum(((EPGEvent) view.getTag()).compareStart(DateTime.now())) == state) {
            return view;
        }
        // Returns the first matching cell in depth-first order, or null when no tagged cell
        // matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cell(((ViewGroup) view).getChildAt(i), state);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
