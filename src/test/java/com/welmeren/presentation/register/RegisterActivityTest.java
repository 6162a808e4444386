/*
 * Registers a new user through the screens: the login screen's register button starts
 * RegisterActivity for a result, the form is filled and submitted, and the test checks that
 * registration finished with RESULT_OK, stored the new user's server id, and that the login screen
 * finishes when handed that result.
 */
package com.welmeren.presentation.register;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fennozo.tv.R;
import com.welmeren.common.SSApplication;
import com.welmeren.presentation.login.LoginActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.welmeren.testing.Ui.startFromLauncher;
import static com.welmeren.testing.Ui.waitFor;

/**
 * Native registration, opened from the login screen's register button.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        // Started and reset before each test, so the address registered here is new to the server.
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void registrationCreatesAUserWhoIsThenSignedIn() throws Exception {
        // The launcher start-up chain runs first, so the login and register screens find what it
        // loads.
        startFromLauncher();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.registerButton).performClick();
        // Runs the work the click posted so the started intent is recorded before it is read.
        ShadowLooper.idleMainLooper();
        // The intent is taken from the for-result list and kept, since receiveResult needs that
        // same intent to match the login screen's request.
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ((TextView) register.findViewById(R.id.emailEditText)).setText("new.viewer@example.com");
        ((TextView) register.findViewById(R.id.phoneNumberEditText)).setText("+441234567");
        ((TextView) register.findViewById(R.id.passwordEditText)).setText("secret123");
        ((TextView) register.findViewById(R.id.confirmPasswordEditText)).setText("secret123");
        ((CheckBox) register.findViewById(R.id.marketingCheckBox)).setChecked(true);
        // Both password fields hold the same value and the marketing box is ticked before
        // submitting.
        register.findViewById(R.id.registerButton).performClick();
        ShadowLooper.idleMainLooper();

        // The screen finishes only after the server answers, so this polls rather than idling
        // once.
        waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(BackendServer.userId("new.viewer@example.com"),
                SSApplication.getAppComponent(register).getSharedPrefDataSource().getUserId());
        // Returning RESULT_OK to the login screen must make it finish as well.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @After
    public void tearDown() {
        // Drains tasks this test left on the main looper so they do not run in the next test.
        ShadowLooper.idleMainLooper();
    }
}
