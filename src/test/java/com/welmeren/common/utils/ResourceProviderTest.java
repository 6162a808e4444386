/*
 * Checks that ResourceProvider serves strings fetched from the server over app resources, but only
 * once its cache is cleared. It falls back to the resource text, or to a given default, when the
 * server has no string. The App subclass gives fixed answers to SSApplication's hooks, and the
 * backend's data directory is set as a system property before the server starts.
 */
package com.welmeren.common.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.di.component.AppComponent;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ResourceProviderTest.App.class)
public class ResourceProviderTest {

    /**
     * Fixed answers for SSApplication's hooks; onSessionInvalid does nothing.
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

    @Test
    public void serverStringsWinAndResourcesFillTheRest() {
        System.setProperty("backend.dir", "stubs/backend");
        BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        AppComponent component = SSApplication.getAppComponent(context);
        ResourceProvider resourceProvider = component.getResourceProvider();
        // Read before the strings arrive: the resource text, cached until the start-up clears it.
        assertEquals("Live", resourceProvider.getLocalizedString(R.string.title_btm_nav_2));

        component.getStartUpRepository().loadLocalisedStrings("en").blockingFirst();
        // Still the resource text after the server strings load, because the earlier read cached
        // it.
        assertEquals("Live", resourceProvider.getLocalizedString(R.string.title_btm_nav_2));
        resourceProvider.clearCache();

        assertEquals("Live TV", resourceProvider.getLocalizedString(R.string.title_btm_nav_2));
        // A key the server does not supply falls back to the app resource.
        assertEquals(context.getString(R.string.unknown_error), resourceProvider.getLocalizedString(R.string.unknown_error));
        // An unknown key returns the given default unchanged.
        assertEquals("fallback", resourceProvider.getLocalizedOrDefault("fallback", "no_such_key"));
    }
}
