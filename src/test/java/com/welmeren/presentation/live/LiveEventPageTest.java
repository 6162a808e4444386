/*
 * Tests the live-event page for event 5002, which open() loads and waits on by title, and for an
 * id the server lacks. The reminder test follows the whole path. The tap schedules alarms, the
 * test fires one alarm's intent at ReminderBroadcastReceiver itself and reads the posted
 * notification. It then follows that notification's intent through StartUpActivity and
 * MainActivity to the event page. The subscribe test checks the child-lock detour. The
 * missing-event test swaps the default uncaught-exception handler to catch errors thrown off the
 * test thread.
 */
package com.welmeren.presentation.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import com.welmeren.R;
import androidx.lifecycle.ViewModelProvider;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.base.LiveEventPayload;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.settings.ChildLockActivity;
import com.welmeren.presentation.startup.StartUpActivity;
import com.welmeren.presentation.subscribe.SubscriptionsActivity;
import com.welmeren.services.ReminderBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import static com.welmeren.testing.Ui.bindRadioService;
import static com.welmeren.testing.Ui.nextActivity;
import static com.welmeren.testing.Ui.startScreen;
import static com.welmeren.testing.Ui.waitFor;

/**
 * The live-event page of a future event, opened as the event link opens it, against the
 * backend stand-in (event 5002, Summer Concert, starts in two days).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveEventPageTest {
    /**
     * Set afresh in setUp before each test from Robolectric's application.
     */
    private Application context;
    private AppComponent app;

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        context = RuntimeEnvironment.getApplication();
        app = SSApplication.getAppComponent(context);
    }

    @After
    public void tearDown() {
        BackendServer.reset();
    }

    @Test
    public void aReminderSetsTwoAlarmsWhoseNotificationCarriesTheEventLink() throws Exception {
        LiveEventActivity page = open();
        View reminder = page.findViewById(R.id.textViewReminder);
        assertEquals(View.VISIBLE, reminder.getVisibility());

        reminder.performClick();
        // The expected times come from the event's own start, so the check does not depend on the
        // clock.
        long start = app.liveEventsRepository().getLiveEvent("5002").blockingFirst().getStartTime().getTime();
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms();
        List<Long> times = new ArrayList<>();
        for (ScheduledAlarm alarm : alarms) {
            times.add(alarm.triggerAtTime);
        }
        // Sorted ascending so the comparison holds whatever order the shadow lists the alarms in.
        times.sort(null);
        // Exactly two alarms: one 15 minutes (900,000 ms) before the start, one at the start; a
        // start at T gives T − 900000 and T.
        assertEquals(List.of(start - TimeUnit.MINUTES.toMillis(15), start), times);

        // The first alarm in the shadow's list, which need not be the earlier one, since only the
        // times were sorted.
        Intent fired = shadowOf(alarms.get(0).operation).getSavedIntent();
        // Alarms are only recorded here, so the receiver is invoked by hand with the saved intent.
        new ReminderBroadcastReceiver().onReceive(context, fired);
        Notification shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Summer Concert", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        // The notification opens the start screen with the event link as data, not the event page
        // directly.
        assertEquals(StartUpActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("https://tvchannel.example/events/info/5002?section=live_events", opens.getDataString());

        // the tap goes through the start screen and home on to the event's page
        Intent home = nextActivity(startScreen(opens));
        // MainActivity needs a bound radio service, which the test must create because Robolectric
        // starts no services.
        bindRadioService();
        Intent event = nextActivity(Robolectric.buildActivity(MainActivity.class, home).setup().get());
        assertEquals(LiveEventActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("5002", ((LiveEventPayload) event.getParcelableExtra("LIVE_EVENT_PAYLOAD")).getId());
    }

    @Test
    public void subscribePastTheChildLockOpensTheSubscriptionScreenForTheEvent() throws Exception {
        LiveEventActivity page = open();
        page.findViewById(R.id.btnSubscribe).performClick();
        Intent lock = shadowOf(page).getNextStartedActivity();
        assertEquals(ChildLockActivity.class.getName(), lock.getComponent().getClassName());

        shadowOf(page).receiveResult(lock, Activity.RESULT_OK, null);
        Intent subscribe = shadowOf(page).getNextStartedActivity();
        assertEquals(SubscriptionsActivity.class.getName(), subscribe.getComponent().getClassName());
        // The subscription screen gets the event as a ShowPayload marked LIVE_EVENT.
        assertEquals(TileType.LIVE_EVENT, ((ShowPayload) subscribe.getParcelableExtra("SHOW_PAYLOAD")).getTileType());
    }

    /** An event the server does not know: its page stops loading, and no error goes unhandled. */
    @Test
    public void anEventThatCannotBeFoundStopsLoading() throws Exception {
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();   // on a device, an error the app leaves unhandled ends it
        // Replaced for the test and reset to null in finally, not to any previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> unhandled.add(error));
        try {
            LiveEventActivity page = Robolectric.buildActivity(LiveEventActivity.class,
                    LiveEventActivity.createIntent(context, new LiveEventPayload("9999"))).setup().get();
            LiveEventsViewModel viewModel = new ViewModelProvider(page).get(LiveEventsViewModel.class);
            // Stops at the first unhandled error or once loading is FALSE; Boolean.FALSE.equals
            // also copes with a null value before the first post.
            waitFor(() -> !unhandled.isEmpty() || Boolean.FALSE.equals(viewModel.getLoadingLiveData().getValue()));
            // List equality compares elements, so this passes only when the copy-on-write list is
            // empty.
            assertEquals(List.of(), unhandled);
            assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    /** The page of event 5002, once it has loaded. */
    private LiveEventActivity open() throws InterruptedException {
        LiveEventActivity page = Robolectric.buildActivity(LiveEventActivity.class,
                LiveEventActivity.createIntent(context, new LiveEventPayload("5002"))).setup().get();
        // The page counts as loaded once the event's title shows.
        waitFor(() -> "Summer Concert".contentEquals(
                ((TextView) page.findViewById(R.id.textViewTitle)).getText()));
        return page;
    }
}
