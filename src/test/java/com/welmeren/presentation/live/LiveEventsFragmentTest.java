/*
 * Runs LiveEventsFragment inside MainActivity's fragment container against BackendServer and
 * checks that the event titles appear. It also checks that the Harbour Race row takes no tap and
 * shows the cancelled status text. Before each test the backend is started and reset, and the
 * radio service is bound. The class-wide qualifier gives the device a 2000dp-high screen, so the
 * list has more room to lay out rows at once.
 */
package com.welmeren.presentation.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.fennozo.tv.R;
import com.welmeren.presentation.main.MainActivity;

import backend.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static com.welmeren.testing.Ui.bindRadioService;
import static com.welmeren.testing.Ui.waitFor;
import static com.welmeren.testing.Ui.find;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveEventsFragmentTest {

    @Before
    public void startBackend() {
        // Start comes before reset, so each test begins from the server's reset state.
        BackendServer.start();
        BackendServer.reset();
    }

    /** MainActivity binds the radio service; Robolectric starts none, so one is created here. */
    @Before
    public void bindRadio() {
        bindRadioService();
    }

    @Test
    public void theListShowsTheEventsAndACancelledOneTakesNoTap() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever MainActivity's setup posted to the main looper before the fragment is
        // swapped in.
        ShadowLooper.idleMainLooper();
        // commitNow runs the replace at once, so the fragment's views are in the window before the
        // waits below search it.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, LiveEventsFragment.newInstance()).commitNow();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "Cup Final") != null);
        // Each remaining title is awaited on its own, because rows may arrive after the first one
        // is drawn.
        for (String event : new String[]{"Summer Concert", "Spring Gala", "Harbour Race"}) {
            waitFor(() -> find(root, event) != null);
        }
        View cancelled = find(root, "Harbour Race");
        // Climbs from the title's TextView to the view the RecyclerView holds directly, since that
        // row view is the one whose click listeners are checked.
        while (!(cancelled.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            cancelled = (View) cancelled.getParent();
        }
        assertFalse(cancelled.hasOnClickListeners());
        // The status TextView is looked up inside that row, so it belongs to the cancelled event
        // and not to another row.
        assertEquals(activity.getString(R.string.event_cancelled),
                ((TextView) cancelled.findViewById(R.id.status)).getText().toString());
    }
}
