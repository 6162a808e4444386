/*
 * Sets each dependency of a MmAuthLoginFragment by writing it straight into the fragment's field,
 * with one static method per dependency. The methods share no state and do not check for null.
 * They may run in any order, but each field stays unset until its own method has run.
 */
package com.welmeren.common.presentation.login;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.AuthRepository;

public final class MmAuthLoginFragment_MembersInjector {
    public static void injectAuthRepository(MmAuthLoginFragment instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectAccountDataSource(MmAuthLoginFragment instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void injectSharedPrefDataSource(MmAuthLoginFragment instance, SharedPrefDataSource sharedPrefDataSource) {
        instance.sharedPrefDataSource = sharedPrefDataSource;
    }

    public static void injectClientConfigDataSource(MmAuthLoginFragment instance, ClientConfigDataSource clientConfigDataSource) {
        instance.clientConfigDataSource = clientConfigDataSource;
    }
}
