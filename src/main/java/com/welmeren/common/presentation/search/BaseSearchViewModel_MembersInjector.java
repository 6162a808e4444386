/*
 * Static setters that assign BaseSearchViewModel's three package-private dependencies after
 * construction, each writing its argument into its field. All three must be set before search()
 * runs, because it uses analytics, the repository and the preference source without null checks.
 */
package com.welmeren.common.presentation.search;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.SearchRepository;

public final class BaseSearchViewModel_MembersInjector {
  public static void injectSearchRepository(BaseSearchViewModel instance,
      SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }

  public static void injectSharedPrefDataSource(BaseSearchViewModel instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }

  public static void injectAnalyticsManager(BaseSearchViewModel instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
