package com.welmeren.common.data.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.TextUtils;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.StreamResponse;
import com.welmeren.common.di.component.AppComponent;

import backend.BackendServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The stream and purchase calls carry Token = md5(id + expiry + encryption_key); the backend
 * stand-in recomputes it and refuses the call when it differs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RequestSigningTest.App.class)
public class RequestSigningTest {

    /**
     * A minimal concrete SSApplication for Robolectric: every getter returns a fixed value and
     * onSessionInvalid does nothing.
     */
    public static class App extends SSApplication {
        @Override
        public String getAppName(Context context) {
            return "1.0";
        }

        @Override
        public String getClientId() {
            return "startup.json";
        }

        @Override
        public String getBaseUrl() {
            return "mobile";
        }

        @Override
        public String[] getLanguages(Context context) {
            return new String[]{"1.0", "1"};
        }

        @Override
        public void onSessionInvalid() {
        }
    }

    private AppComponent component;

    @Before
    public void startBackend() {
        // Under Robolectric the stand-in cannot find its folder from its class: name it.
        System.setProperty("backend.dir", "stubs/backend");
        BackendServer.start();
        BackendServer.reset();
        component = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signedStreamRequestIsAnsweredWithTheStream() {
        // blockingFirst waits for the first emitted response and rethrows an error emission, so a
        // refused call fails here.
        StreamResponse response = component.getStreamRepository().loadStream("show", "1001").blockingFirst();

        assertEquals("1001", response.getContentId());
        // The stream text is the assertion message, so a failure shows what came back.
        assertTrue(response.getStream(), response.getStream().contains("/media/"));
    }

    @Test
    public void signedPurchaseStatusRequestIsAnsweredForTheUser() {
        String userId = BackendServer.userId("user@tv.example");
        String token = BackendServer.signIn("user@tv.example");
        assertFalse(TextUtils.isEmpty(token));

        // The token is passed with the Bearer prefix together with the user id it was issued for.
        List<ApiSubscription> subscriptions = component.getPurchaseRepository()
                .verifyReceipt(userId, "Bearer " + token).blockingFirst();

        // An answered call yields the user's subscription list, expected to be empty here.
        assertTrue(subscriptions.isEmpty());
    }
}
