/*
 * Signs a user in with a session token from BackendServer, adds a show to the watchlist, then taps
 * logout on LogoutActivity. It then checks that the screen returns RESULT_OK, that the MM-auth
 * token, login token and user id are empty, and that the watchlist subject is empty. The session
 * check against the backend goes from 200 before logout to 401 after it. The steps share one
 * AppComponent, so the preferences and watchlist read at the end are the ones the screens changed.
 */
package com.welmeren.presentation.logout;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.fennozo.tv.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.presentation.settings.PrefsViewModel;
import com.welmeren.presentation.settings.SettingsActivity;

import backend.BackendServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.welmeren.testing.Ui.waitFor;

/**
 * Logout: the logout screen clears the signed-in user's account and watchlist and ends the
 * MM-auth session at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() {
        // Start comes before reset, so the session and watchlist begin empty on the server for the
        // test.
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void logoutClearsTheTokenAndTheWatchlistAndEndsTheSession() throws Exception {
        AppComponent app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        // Blocks until the start-up file has emitted once, so later calls run with its
        // configuration loaded.
        app.startUpRepository().loadStartUpFile().blockingFirst();
        SharedPrefDataSource prefs = app.sharedPrefDataSource();
        // Signed in as the MM-auth login hands back its token.
        String token = BackendServer.signIn("user@tv.example");
        // SettingsActivity is built only to reach its PrefsViewModel, which loads the user from
        // the token; the callback does nothing.
        SettingsActivity signIn = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SSViewModelUtils.getViewModel(PrefsViewModel.class, signIn.getActivityComponent(), signIn)
                .loadUser(token, () -> { });
        // loadUser works asynchronously, so the test waits for the login token before adding to
        // the watchlist.
        waitFor(() -> prefs.getLoginToken() != null);
        app.watchlistDataSource().addToWatchList("show", "1001").blockingFirst();
        // The add is confirmed on the local subject, so the later empty check shows the logout
        // cleared it.
        waitFor(() -> !app.watchlistDataSource().watchListSubject.getValue().isEmpty());
        // A 200 before logout is the baseline that makes the later 401 show the logout ended the
        // session.
        assertEquals(200, checkSession(token));

        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        // The logout screen shows the signed-in e-mail it is about to sign out.
        assertEquals("user@tv.example", ((TextView) logout.findViewById(R.id.usernameTextV)).getText().toString());
        logout.findViewById(R.id.logout).performClick();
        waitFor(logout::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(logout).getResultCode());
        assertTrue(TextUtils.isEmpty(prefs.getMmAuthToken()));
        assertTrue(TextUtils.isEmpty(prefs.getLoginToken()));
        assertTrue(TextUtils.isEmpty(prefs.getUserId()));
        assertTrue(app.watchlistDataSource().watchListSubject.getValue().isEmpty());
        // Polled, because the server-side session end may come after the screen has finished.
        waitFor(() -> checkSession(token) == 401);
    }

    /** The stand-in's answer to the MM-auth session check with this token. */
    private static int checkSession(String accessToken) {
        try {
            // getResponseCode returns 4xx codes such as 401 without throwing, so only a failed
            // connection reaches the catch.
            HttpURLConnection connection = (HttpURLConnection) new URL(BackendServer.baseUrl()
                    + "/mmauth/check-session").openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + accessToken);
            return connection.getResponseCode();
        } catch (IOException e) {
            // Turns the checked IOException into an AssertionError, so the method can be called
            // inside a waitFor lambda and a lost connection fails the test.
            throw new AssertionError(e);
        }
    }
}
