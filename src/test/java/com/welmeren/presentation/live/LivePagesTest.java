package com.welmeren.presentation.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennozo.tv.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.radio.RadioServiceMobile;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The live channel page (EpgLiveFragment: the code's choice while the epg-live flag is on). */
@RunWith(RobolectricTestRunner.class)
public class LivePagesTest {

    private MainActivity activity;

    @Before
    public void startBackend() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** MainActivity binds the radio service; Robolectric starts none, so one is created here. */
    @Before
    public void bindRadioService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioServiceMobile.class),
                Robolectric.buildService(RadioServiceMobile.class).create().get().onBind(null));
    }

    @Test
    public void theChannelPageShowsTheProgrammeOnAir() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showEpgLive(activity.getString(R.string.base_epg_url) + "3001/now", "3001");
        waitForText(onAir("3001"));
        waitForText("News 24");
    }

    /** The title of the programme a channel has on air, as the backend answers it. */
    private static String onAir(String channel) throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                new URL(BackendServer.baseUrl() + "/metadata/" + channel + "/now").openStream())) {
            JsonObject response = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("response");
            return response.getAsJsonArray("sections").get(0).getAsJsonObject()
                    .getAsJsonArray("tiles").get(0).getAsJsonObject().get("title").getAsString();
        }
    }

    private void waitForText(String text) throws InterruptedException {
        waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
