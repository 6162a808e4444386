/*
 * A Robolectric test of the refer-a-friend screen for a signed-in user. It signs in through
 * PrefsViewModel.loadUser with a token from the backend server and polls until the login token is
 * stored in shared preferences. It then opens a fresh settings screen, taps the refer-a-friend
 * entry and builds ReferAFriendActivity from the intent that tap started. The user's code and
 * sign-up count are awaited, the count is tapped to show the referred users, the paged list is
 * read back, and a recreate checks that the code shows again.
 */
package com.welmeren.presentation.settings.referrals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import com.fennozo.tv.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.presentation.settings.PrefsFragment;
import com.welmeren.presentation.settings.PrefsViewModel;
import com.welmeren.presentation.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static com.welmeren.testing.Ui.waitFor;
import static com.welmeren.testing.Ui.layOut;

@RunWith(RobolectricTestRunner.class)
public class ReferAFriendActivityTest {

    @Before
    public void startBackend() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void referAFriendShowsTheSignedInUsersCodeAndReferredUsers() throws Exception {
        AppComponent app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        app.startUpRepository().loadStartUpFile().blockingFirst();
        // Signed in as the MM-auth login hands back its token.
        SettingsActivity signIn = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // loadUser gets a no-op callback; completion is observed instead by polling for the stored
        // login token.
        SSViewModelUtils.getViewModel(PrefsViewModel.class, signIn.getActivityComponent(), signIn)
                .loadUser(BackendServer.signIn("user@tv.example"), () -> { });
        waitFor(() -> app.sharedPrefDataSource().getLoginToken() != null);

        // A fresh settings screen is built only once the token is stored; the refer-a-friend entry
        // is looked up on it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        preference(settings, settings.getString(R.string.referAFriend)).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The controller is kept so the same activity can be recreated at the end.
        ActivityController<ReferAFriendActivity> referring = Robolectric.buildActivity(ReferAFriendActivity.class, next).setup();
        ReferAFriendActivity refer = referring.get();

        TextView code = refer.findViewById(R.id.referUserCode);
        TextView count = refer.findViewById(R.id.referSignupCountValue);
        // Both values come from the network, so the looper runs until code and count show
        // together.
        waitFor(() -> "TESTUSER1".contentEquals(code.getText()) && "3".contentEquals(count.getText()));

        count.performClick();
        // Two a page: the third user comes with the second page.
        waitFor(() -> names(refer).size() == 3 && !names(refer).contains(""));
        assertEquals("[Ada, Ben, Cleo]", names(refer).toString());

        // turning the device rebuilds the screen, the list on its back stack included
        referring.recreate();
        // After recreate, get() returns the new activity; views of the old instance would still
        // hold the earlier text.
        TextView codeAgain = referring.get().findViewById(R.id.referUserCode);
        waitFor(() -> "TESTUSER1".contentEquals(codeAgain.getText()));
    }

    /**
     * Returns an empty list while the recycler is absent, so waitFor keeps polling instead of
     * throwing. layOut is needed because Robolectric lays nothing out on its own, and without it
     * the recycler has no child rows; only rows that fit in 480x800 are read.
     */
    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.referredUsersRecycler);
        if (list == null) return names;
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.referListItemName);
            names.add(name.getVisibility() == View.VISIBLE ? name.getText().toString() : "");
        }
        return names;
    }

    private static Preference preference(SettingsActivity activity, String title) {
        // Idles the main looper first, so preferences changed after setup are in place before the
        // search.
        ShadowLooper.idleMainLooper();
        PreferenceScreen screen = ((PrefsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("PrefsFragment")).getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if (title.equals(String.valueOf(screen.getPreference(i).getTitle()))) {
                return screen.getPreference(i);
            }
        }
        throw new AssertionError("no preference " + title);
    }
}
