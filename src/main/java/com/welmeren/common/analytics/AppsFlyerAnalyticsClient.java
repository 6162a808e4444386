/*
 * Passes the application to the base class and overrides no event, so all events are no-ops.
 */
package com.welmeren.common.analytics;

import android.app.Application;

public class AppsFlyerAnalyticsClient extends AnalyticsClient {

    public AppsFlyerAnalyticsClient(Application application, String id) {
        super(application);
    }
}
