/*
 * Drives LoginActivity's e-mail form against BackendServer. Each case builds a fresh activity,
 * types an e-mail and password, clicks the login button and then waits. A good login finishes with
 * RESULT_OK and stores the backend's user id and a token. A wrong password leaves an unsuccessful
 * auth status, an error toast, an open screen and no token. An empty or malformed e-mail sets a
 * field error and posts no auth status at all.
 */
package com.welmeren.presentation.login;

import android.app.Activity;
import android.widget.EditText;

import com.fennozo.tv.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.di.SSViewModelUtils;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import static com.welmeren.testing.Ui.waitFor;

/**
 * The e-mail login form against the stand-in's e-mail auth service.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // Start comes before reset, so each test signs in against the server's reset user data.
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void aKnownUserSignsInAndTheScreenReturnsOk() throws Exception {
        LoginActivity login = submit("viewer@example.com", "password6");
        // The screen finishes only after the login completes, so this wait comes before reading
        // the result code and preferences.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        SharedPrefDataSource prefs = SSApplication.getAppComponent(login).getSharedPrefDataSource();
        // The stored user id must equal the id the backend gives that e-mail.
        assertEquals(BackendServer.userId("viewer@example.com"), prefs.getUserId());
        assertNotNull(prefs.getLoginToken());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        LoginActivity login = submit("viewer@example.com", "wrong-password");
        // The auth status stays null until the backend answers, so the wait marks the end of the
        // request.
        waitFor(() -> viewModel(login).getAuthStatus().getValue() != null);
        assertFalse(viewModel(login).getAuthStatus().getValue().isSuccess());
        assertEquals(login.getString(R.string.credentials_error), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login must leave no token in preferences.
        assertNull(SSApplication.getAppComponent(login).getSharedPrefDataSource().getLoginToken());
    }

    @Test
    public void anEmptyOrMalformedEmailIsRefusedByTheFormWithoutARequest() throws Exception {
        // Each address gets its own activity, so the field error and auth status of the first case
        // cannot carry into the second.
        for (String email : new String[]{"", "not-an-email"}) {
            LoginActivity login = submit(email, "password1");
            // Waits half a second and drains the main looper, so any reply would have been posted
            // before the null auth status is checked.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertNotNull(((EditText) login.findViewById(R.id.emailEditText)).getError());
            assertNull(viewModel(login).getAuthStatus().getValue());
            assertFalse(login.isFinishing());
        }
    }

    /**
     * Fills both fields and clicks login, then drains the main looper once. It returns without
     * waiting for any network reply, which is left to the caller.
     */
    private static LoginActivity submit(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        ShadowLooper.idleMainLooper();
        return login;
    }

    /** The form's view model (the fragment's own). */
    private static LoginViewModel viewModel(LoginActivity login) {
        // Fetched again on each call from the login component and the fragment tagged
        // "LoginFragment", so every check reads the state the form itself wrote.
        return SSViewModelUtils.getViewModel(LoginViewModel.class, login.getLoginComponent(),
                login.getSupportFragmentManager().findFragmentByTag("LoginFragment"));
    }
}
