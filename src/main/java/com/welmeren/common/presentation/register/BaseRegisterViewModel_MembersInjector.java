/*
 * Static setters that assign BaseRegisterViewModel's three package-private dependencies after
 * construction, each writing its argument into the matching field. All three must be set before
 * register() or the URL lookups run, since those use the fields without null checks.
 */
package com.welmeren.common.presentation.register;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.StartUpRepository;

public final class BaseRegisterViewModel_MembersInjector {
  public static void injectAuthRepository(BaseRegisterViewModel instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectSharedPrefDataSource(BaseRegisterViewModel instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }

  public static void injectStartUpRepository(BaseRegisterViewModel instance,
      StartUpRepository startUpRepository) {
    instance.startUpRepository = startUpRepository;
  }
}
