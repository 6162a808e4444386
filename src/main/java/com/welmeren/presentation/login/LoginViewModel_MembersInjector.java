/*
 * Static setters that a Dagger component calls to place the start-up repository and client config
 * data source into a LoginViewModel's fields. Each one assigns its value directly, with no null
 * check.
 */
package com.welmeren.presentation.login;

import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.StartUpRepository;

public final class LoginViewModel_MembersInjector {
  public static void injectStartUpRepository(LoginViewModel instance,
      StartUpRepository startUpRepository) {
    instance.loginStartUpRepository = startUpRepository;
  }

  public static void injectClientConfigDataSource(LoginViewModel instance,
      ClientConfigDataSource clientConfigDataSource) {
    instance.loginClientConfigDataSource = clientConfigDataSource;
  }
}
