/*
 * Static setters that DaggerBfbsLoginActivityComponent calls, after the base class setters, to
 * fill BfbsLoginViewModel's own fields: the start-up repository, resource provider and client
 * config data source. Each one assigns directly and leaves null checks to the caller.
 */
package com.welmeren.presentation.login.bfbs;

import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.utils.ResourceProvider;

public final class BfbsLoginViewModel_MembersInjector {
  public static void injectRepository(BfbsLoginViewModel instance, StartUpRepository repository) {
    instance.repository = repository;
  }

  public static void injectResourceProvider(BfbsLoginViewModel instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectClientConfigDataSource(BfbsLoginViewModel instance,
      ClientConfigDataSource clientConfigDataSource) {
    instance.clientConfigDataSource = clientConfigDataSource;
  }
}
