package com.welmeren.testing;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.fennozo.tv.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.radio.RadioServiceMobile;
import com.welmeren.presentation.startup.StartUpActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: running the main looper until a condition holds, finding shown text,
 * booting the app from its launcher, the start screen and the screen it opens, a tile of the
 * stand-in's home page, the radio service home binds, laying a list out as a screen would.
 */
public final class Ui {
    private Ui() {
    }

    /** Measures and lays out a view at 480x800, as a phone's screen would, so that a list makes its rows. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Runs the main looper while the app works on the network, until condition holds (a minute at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The shown TextView in view's tree whose text is text, or null. */
    public static TextView find(View view, String text) {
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

    /** Boots from the launcher until the start-up chain hands over to the next screen; the start screen. */
    public static Activity startFromLauncher() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        VideoView splash = start.findViewById(R.id.splash_video);
        shadowOf(splash).getOnCompletionListener().onCompletion(null);
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        return start;
    }

    /** The start screen opened with intent, its splash video ended (Robolectric plays no media). */
    public static StartUpActivity startScreen(Intent intent) {
        StartUpActivity activity = Robolectric.buildActivity(StartUpActivity.class, intent).setup().get();
        VideoView video = activity.findViewById(R.id.splash_video);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        return activity;
    }

    /** The screen activity opens next, once it opens one. */
    public static Intent nextActivity(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Robolectric starts no services: the radio service the home screen binds is created here and
     * handed to bindService. Its controller, to destroy it.
     */
    public static ServiceController<RadioServiceMobile> bindRadioService() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<RadioServiceMobile> radio = Robolectric.buildService(RadioServiceMobile.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioServiceMobile.class),
                radio.get().onBind(new Intent(app, RadioServiceMobile.class)));
        return radio;
    }

    /** The tile with this id on the stand-in's home page, as the app's sections repository maps it. */
    public static TileItemUiModel homeTile(String id) {
        AppComponent app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        String home = app.resourceProvider().getString(R.string.base_metadata_url) + "home2";
        for (SectionUiModel section : app.sectionsRepository().loadSections(home).blockingFirst().getSections()) {
            for (TileItemUiModel tile : section.getTiles()) {
                if (id.equals(tile.getId())) {
                    return tile;
                }
            }
        }
        throw new AssertionError("no tile " + id + " on the home page");
    }
}
