/*
 * Static setters that put each of six dependencies into a BaseStartUpViewModel, one field per
 * method. Being in the same package lets them write the package-private fields. startUpRepository
 * must be set before runStartUp dereferences it, and the others before the chain reaches the steps
 * that read them.
 */
package com.welmeren.common.presentation.startup;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.utils.ResourceProvider;

/**
 * Has no state of its own; each call writes into the instance the caller passes in.
 */
public final class BaseStartUpViewModel_MembersInjector{

    public static void injectSharedPrefs(BaseStartUpViewModel instance, SharedPrefDataSource sharedPrefs) {
        instance.sharedPrefs = sharedPrefs;
    }

    public static void injectStartUpRepository(BaseStartUpViewModel instance, StartUpRepository startUpRepository) {
        instance.startUpRepository = startUpRepository;
    }

    public static void injectAuthRepository(BaseStartUpViewModel instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectAccountDataSource(BaseStartUpViewModel instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void injectResourceProvider(BaseStartUpViewModel instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    public static void injectFeatureFlags(BaseStartUpViewModel instance, FeatureFlagDataSource featureFlags) {
        instance.featureFlags = featureFlags;
    }
}
