/*
 * Robolectric tests of the settings screen, run after the start-up file and regional config are
 * loaded into the app component before each test. The first test builds SettingsActivity, reads
 * the titles of its visible top-level preferences, checks which entries appear while signed out
 * and follows the log-in tap. The second test drives the home toolbar's settings item through
 * ChildLockActivity: a wrong sum keeps the lock, the right one finishes it with RESULT_OK, and
 * handing that result back to MainActivity starts SettingsActivity. The helpers reach the
 * preferences through the fragment tagged "PrefsFragment".
 */
package com.welmeren.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.welmeren.testing.Ui.bindRadioService;

import android.app.Activity;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import backend.BackendServer;
import com.fennozo.tv.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.presentation.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** What the start-up chain stores: the start-up file and the region's links. */
    @Before
    public void loadStartUpFile() {
        BackendServer.start();
        BackendServer.reset();
        AppComponent app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        // blockingFirst waits for the first emission, so the start-up file is loaded before the
        // next line asks for the regional config.
        app.startUpRepository().loadStartUpFile().blockingFirst();
        // The regional config is stored in the client config data source, where the settings
        // screen built by each test can find it.
        app.clientConfigDataSource().setRegionalConfig(app.startUpRepository().loadRegionalConfig().blockingFirst());
    }

    @Test
    public void settingsListsTheStartUpFileMenuItems() {
        // setup() runs create, start, resume and makes the activity visible before any preference
        // is read.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // visibleTitles idles the main looper first, so preference changes posted during setup are
        // applied before the titles are read.
        List<String> titles = visibleTitles(activity);

        // The whole title list is the failure message, so a failing run shows what the screen did
        // list.
        assertTrue(titles.toString(), titles.contains("Rate the app"));
        assertTrue(titles.toString(), titles.contains("Share the app"));
        // Pairing a TV needs a signed-in MM-auth account.
        assertFalse(titles.toString(), titles.contains("Pair a TV"));
        // Signed out: the account entry reads "log in"; its tap hands back to the home screen.
        String login = activity.getString(R.string.login);
        assertTrue(titles.toString(), titles.contains(login));
        // preference() also finds hidden entries, but the login entry was just checked to be
        // visible.
        preference(activity, login).performClick();
        // The tap is expected to set result code 6789 on the settings activity, read back through
        // its shadow, before finishing it.
        assertEquals(6789, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void childLockFromTheToolbarKeepsTheLockOnAWrongAnswerAndOpensSettingsOnTheSum() {
        // Must come before MainActivity is built, so the home screen's bindService call is
        // answered with the binder registered here.
        bindRadioService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toolbar item opens ChildLockActivity for a result instead of opening settings
        // directly.
        shadowOf(main).clickMenuItem(R.id.action_settigns);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChildLockActivity.class.getName(), started.intent.getComponent().getClassName());

        ChildLockActivity lock = Robolectric.buildActivity(ChildLockActivity.class, started.intent).setup().get();
        // The question is split on "+" and "=": a question of "3 + 4 =" gives "3 " and " 4 ",
        // which are trimmed and parsed, so sum is 7.
        String[] question = ((TextView) lock.findViewById(R.id.child_lock_question)).getText().toString().split("[+=]");
        int sum = Integer.parseInt(question[0].trim()) + Integer.parseInt(question[1].trim());
        TextView answer = lock.findViewById(R.id.child_lock_answer);

        // sum + 1 can never be the right answer, so this exercises the rejection path.
        answer.setText(String.valueOf(sum + 1));
        lock.findViewById(R.id.child_lock_submit).performClick();
        assertFalse(lock.isFinishing());
        // A wrong answer clears the answer field and leaves the lock open.
        assertEquals("", answer.getText().toString());

        answer.setText(String.valueOf(sum));
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        lock.findViewById(R.id.child_lock_submit).performClick();
        // ButterKnife's re-enable is queued on the main looper, which Robolectric empties between
        // tests: run it now, or every ButterKnife click of later tests in this sandbox is dropped.
        ShadowLooper.idleMainLooper();
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());

        // The lock's RESULT_OK is fed back to MainActivity under the same intent, which is what
        // makes it start SettingsActivity.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Collects only top-level preferences that are visible and have a title; entries nested inside
     * categories are not read.
     */
    private static List<String> visibleTitles(SettingsActivity activity) {
        ShadowLooper.idleMainLooper();
        PreferenceScreen screen = prefs(activity).getPreferenceScreen();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            if (preference.isVisible() && preference.getTitle() != null) {
                titles.add(preference.getTitle().toString());
            }
        }
        return titles;
    }

    /**
     * String.valueOf turns a null title into "null" instead of throwing, so untitled entries are
     * skipped. Hidden entries are searched too, and a missing title fails the test with its name.
     */
    private static Preference preference(SettingsActivity activity, String title) {
        PreferenceScreen screen = prefs(activity).getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if (title.equals(String.valueOf(screen.getPreference(i).getTitle()))) {
                return screen.getPreference(i);
            }
        }
        throw new AssertionError("no preference " + title);
    }

    private static PrefsFragment prefs(SettingsActivity activity) {
        // findFragmentByTag returns null when no fragment carries the tag, and the callers would
        // then throw a NullPointerException.
        return (PrefsFragment) activity.getSupportFragmentManager().findFragmentByTag("PrefsFragment");
    }
}
