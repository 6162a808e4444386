/*
 * Checks that the Robolectric application builds the Dagger graph and injects its own fields.
 * Every no-argument provision of AppComponent is called through reflection and must return
 * non-null; then instance sharing and the application's injected fields are checked.
 */
package com.welmeren.common.di.component;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.text.TextUtils;

import com.welmeren.common.SSApplication;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DaggerAppComponentTest.App.class)
public class DaggerAppComponentTest {

    /** The smallest concrete SSApplication: the graph is built in its onCreate. */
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
    public void applicationBuildsTheGraphFromAppModuleAndInjectsItself() throws Exception {
        // The cast holds because @Config names App as the application.
        App app = (App) RuntimeEnvironment.getApplication();
        AppComponent component = SSApplication.getAppComponent(app);

        // Every provision of the component resolves through the modules.
        for (Method provision : AppComponent.class.getDeclaredMethods()) {
            // Only no-argument, non-default methods are treated as provisions; methods that take
            // arguments and default interface methods are skipped.
            if (provision.getParameterCount() == 0 && !provision.isDefault()) {
                // The method name is the failure message, so a null provision names itself.
                assertNotNull(provision.getName(), provision.invoke(component));
            }
        }
        // Two calls returning the same instance show that the account data source is held once for
        // the component.
        assertSame(component.getAccountDataSource(), component.getAccountDataSource());
        // The app's injected field is the component's own instance, and injection has also filled
        // authRepository and given the install a non-empty unique id.
        assertSame(component.getSharedPrefDataSource(), app.sharedPrefDataSource);
        assertNotNull(app.authRepository);
        assertFalse(TextUtils.isEmpty(app.sharedPrefDataSource.getUniqueInstallId()));
    }
}
