/*
 * Drives MainActivity.showEpgLive against BackendServer and waits for the live channel page to
 * draw. It checks the programme on air, the redraw after closeSection returns to an earlier
 * channel, and the programme list loading under an Arabic locale. The expected on-air title comes
 * from the backend's own metadata answer through onAir rather than a fixed string. The waits go
 * through waitForText and Ui.waitFor, which poll the activity's decor view.
 */
package com.welmeren.presentation.live;

import static org.robolectric.Shadows.shadowOf;


import com.fennozo.tv.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmeren.presentation.main.MainActivity;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStreamReader;
import java.net.URL;

import backend.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.welmeren.testing.Ui.bindRadioService;
import static com.welmeren.testing.Ui.waitFor;
import static com.welmeren.testing.Ui.find;

/** The live channel page (EpgLiveFragment: the code's choice while the epg-live flag is on). */
@RunWith(RobolectricTestRunner.class)
public class LivePagesTest {

    /**
     * Set at the start of each test before waitForText is used, because waitForText reads it.
     */
    private MainActivity activity;

    @Before
    public void startBackend() {
        // Started, then reset, before every test, so channel data is the server's reset state.
        BackendServer.start();
        BackendServer.reset();
    }

    /** MainActivity binds the radio service; Robolectric starts none, so one is created here. */
    @Before
    public void bindRadio() {
        bindRadioService();
    }

    @Test
    public void theChannelPageShowsTheProgrammeOnAir() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page URL is base_epg_url followed by the channel id and "/now", for example
        // "3001/now" for channel 3001.
        activity.showEpgLive(activity.getString(R.string.base_epg_url) + "3001/now", "3001");
        // Waits for whatever title the backend reports as on air for 3001, so the test holds
        // whichever programme the server's clock selects.
        waitForText(onAir("3001"));
        waitForText("News 24");
    }

    @Test
    public void theChannelPageShowsItsProgrammeAgainWhenTheUserComesBackToIt() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showEpgLive(activity.getString(R.string.base_epg_url) + "3001/now", "3001");
        waitForText("News 24");
        // A second channel page is opened on top of the first, so closeSection has a page to
        // close.
        activity.showEpgLive(activity.getString(R.string.base_epg_url) + "3002/now", "3002");
        waitForText("Sport One");
        activity.closeSection();   // back to News 24, whose page is drawn afresh
        waitForText("News 24");
        Spinner dates = activity.findViewById(com.welmeren.R.id.date_spinner);
        // The date spinner gets its adapter only when the restored page is bound again, so waiting
        // for it shows the page was rebuilt and not just left in place.
        waitFor(() -> dates.getAdapter() != null);
    }

    /** An Arabic device writes the date with its own digits; the day's guide must still load. */
    @Test
    @Config(qualifiers = "ar")
    public void theChannelPageListsTheDaysProgrammesOnADeviceWithOtherDigits() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showEpgLive(activity.getString(R.string.base_epg_url) + "3001/now", "3001");
        // The list is looked up on every poll because it is inflated only once the page is shown,
        // and the wait ends once it holds at least one programme.
        waitFor(() -> {
            RecyclerView programmes = activity.findViewById(com.welmeren.R.id.programme_rcv);
            return programmes != null && programmes.getAdapter().getItemCount() > 0;
        });
    }

    /** The title of the programme a channel has on air, as the backend answers it. */
    private static String onAir(String channel) throws Exception {
        // Reads /metadata/<channel>/now and follows response, then sections[0], then tiles[0],
        // then title. The reader is closed by try-with-resources, and a missing element ends in an
        // exception that fails the test.
        try (InputStreamReader in = new InputStreamReader(
                new URL(BackendServer.baseUrl() + "/metadata/" + channel + "/now").openStream())) {
            JsonObject response = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("response");
            return response.getAsJsonArray("sections").get(0).getAsJsonObject()
                    .getAsJsonArray("tiles").get(0).getAsJsonObject().get("title").getAsString();
        }
    }

    private void waitForText(String text) throws InterruptedException {
        // Searches the whole decor view on every poll, so text in any fragment the activity shows
        // is found.
        waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
    }
}
