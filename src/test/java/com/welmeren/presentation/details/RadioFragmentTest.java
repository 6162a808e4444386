/*
 * Drives MainActivity's Radio tab with a RadioServiceMobile the test creates and binds itself,
 * against the local BackendServer. openRadioTab binds the service, builds the activity and selects
 * the bottom-navigation item titled Radio; it sets the service and activity fields, so every test
 * calls it first. The tests then find stations by their text and either tap a tile or call the
 * service directly. They watch the mini player's views and the service's status LiveData.
 */
package com.welmeren.presentation.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.tv.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welmeren.common.service.RadioServiceBase.PlayingStatus;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.radio.RadioServiceMobile;

import backend.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.welmeren.testing.Ui.bindRadioService;
import static com.welmeren.testing.Ui.waitFor;
import static com.welmeren.testing.Ui.find;

@RunWith(RobolectricTestRunner.class)
public class RadioFragmentTest {

    /**
     * Both fields are set by openRadioTab and stay null until it runs.
     */
    private RadioServiceMobile service;
    private MainActivity activity;

    @Before
    public void startBackend() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void radioTabPlaysAStationInTheMiniPlayerThenPausesAndCloses() throws Exception {
        openRadioTab();
        waitForText("Jazz Radio");
        // The click goes to the list row that holds the station's text, found by tileOf, not to
        // the text view itself.
        tileOf(waitForText("Pop FM")).performClick();

        TextView title = activity.findViewById(R.id.radio_channel_title);
        TextView song = activity.findViewById(R.id.radio_channel_song);
        // the song on air comes from the now-playing service: "artist - title"
        waitFor(() -> "Pop FM".contentEquals(title.getText()) && song.getText().toString().contains(" - "));
        // The artist must be one of three names; the title after the separator may be anything
        // non-empty.
        assertTrue(song.getText().toString().matches("(The Examples|Sample Band|Ann Example) - .+"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.radio_player).getVisibility());
        // The title and song can show before the service reports playing, so playback is awaited
        // separately.
        waitFor(() -> service.isPlaying());

        // On a playing station this button pauses rather than stops.
        activity.findViewById(R.id.play_stop_button).performClick();
        waitFor(() -> service.statusUpdatesLiveData.getValue() == PlayingStatus.PAUSED);
        assertTrue(!service.isPlaying());

        // Closing the mini player hides it and also stops the service.
        activity.findViewById(R.id.radio_X_button).performClick();
        waitFor(() -> activity.findViewById(R.id.radio_player).getVisibility() == View.GONE);
        assertEquals(PlayingStatus.STOPPED, service.statusUpdatesLiveData.getValue());
    }

    @Test
    public void aStationWithoutAStreamShowsTheRadioError() throws Exception {
        openRadioTab();
        waitForText("Pop FM");
        // A tile with no moovDigitalId; the service must report ERROR and the fragment show its
        // error text.
        service.play(com.welmeren.common.presentation.models.TileItemUiModel.builder()
                .setId("unknown-station").setTitle("Nowhere FM").build(), "Radio");

        TextView error = activity.findViewById(R.id.radio_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(PlayingStatus.ERROR, service.statusUpdatesLiveData.getValue());
        assertEquals(activity.getString(R.string.radio_error), error.getText().toString());
    }

    /** Robolectric starts no services: the radio service is created here and handed to bindService. */
    private void openRadioTab() throws Exception {
        // The service is bound before the activity is built, so the activity's bind request finds
        // it.
        service = bindRadioService().get();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        // Selects by title, not by item id; if no item is titled Radio, the default tab stays
        // selected and the waits that follow time out.
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            MenuItem item = navigation.getMenu().getItem(i);
            if ("Radio".contentEquals(item.getTitle())) {
                navigation.setSelectedItemId(item.getItemId());
            }
        }
    }

    private static View tileOf(View view) {
        // The view must sit inside a RecyclerView: the climb stops at the child whose parent is
        // the list, and outside one it reaches a non-View parent and the cast fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private TextView waitForText(String text) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local; it keeps the match from
        // the poll that succeeded.
        TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }
}
