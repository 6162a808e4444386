/*
 * Static setters that write each injected dependency straight into an SSApplication field; sharing
 * the package lets them reach the package-private featureFlagDataSource. Each call simply
 * overwrites the field without checks.
 */
package com.welmeren.common;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;

public final class SSApplication_MembersInjector {

    public static void injectFeatureFlagDataSource(SSApplication instance, FeatureFlagDataSource featureFlagDataSource) {
        instance.featureFlagDataSource = featureFlagDataSource;
    }

    public static void injectAuthRepository(SSApplication instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectSharedPrefDataSource(SSApplication instance, SharedPrefDataSource sharedPrefDataSource) {
        instance.sharedPrefDataSource = sharedPrefDataSource;
    }
}
