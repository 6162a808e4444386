/*
 * Two static setters that write the feature flag source and the external player manager into
 * ShowActivity's protected fields, which is why this class shares ShowActivity's package.
 */
package com.welmeren.presentation.details.show;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.presentation.player.ExternalPlayerManager;

public final class ShowActivity_MembersInjector {

    public static void injectFeatureFlagDataSource(ShowActivity instance, FeatureFlagDataSource featureFlagDataSource) {
        instance.featureFlagDataSource = featureFlagDataSource;
    }

    public static void injectExternalPlayerManager(ShowActivity instance, ExternalPlayerManager externalPlayerManager) {
        instance.externalPlayerManager = externalPlayerManager;
    }
}
