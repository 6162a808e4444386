/*
 * Assigns the activity's two @Inject fields, one static method per field, writing the fields
 * directly. That works from this separate class because the fields are protected and both classes
 * share a package.
 */
package com.welmeren.presentation.details.show;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.utils.ResourceProvider;

public final class NewShowActivity_MembersInjector {

    public static void injectFeatureFlagDataSource(NewShowActivity instance, FeatureFlagDataSource featureFlagDataSource) {
        instance.featureFlagDataSource = featureFlagDataSource;
    }

    public static void injectResourceProvider(NewShowActivity instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }
}
