/*
 * Supplies DownloadSettingsActivityComponent by filling the injectable fields of the sections,
 * live-events and download-settings view models and of DownloadSettingsActivity. Every dependency
 * comes from the single AppComponent passed to the Builder. Each public inject method delegates to
 * a private helper, which hands each value to a static MembersInjector setter. The order is fixed:
 * fields declared in the base view model first, then the fields of the more specific base classes.
 * A component is obtained only through builder(), setAppComponent() and build(), because the
 * constructor is private.
 */
package com.welmeren.presentation.settings;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

public final class DaggerDownloadSettingsActivityComponent implements DownloadSettingsActivityComponent {
  /**
   * The only source of dependencies. Each inject call asks it again for every value, so whether
   * instances are shared depends on how AppComponent provides them.
   */
  private final AppComponent appComponent;

  private DaggerDownloadSettingsActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SectionsViewModel viewModel) {
    injectSectionsViewModel(viewModel);
  }

  @Override
  public void inject(LiveEventsViewModel viewModel) {
    injectLiveEventsViewModel(viewModel);
  }

  @Override
  public void inject(DownloadSettingsActivity downloadSettingsActivity) {
    injectDownloadSettingsActivity(downloadSettingsActivity);
  }

  @Override
  public void inject(DownloadSettingsViewModel downloadSettingsViewModel) {
    injectDownloadSettingsViewModel(downloadSettingsViewModel);
  }

  /**
   * The helper returns the instance it was given, but the inject methods ignore that return value.
   * The caller keeps its own reference to the object, which is changed in place.
   */
  private SectionsViewModel injectSectionsViewModel(SectionsViewModel instance) {
    // Each checkNotNull throws a NullPointerException with the given message if AppComponent
    // returns null, so a missing binding fails during injection rather than later in use.
    BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNull(appComponent.purchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNull(appComponent.entitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNull(appComponent.loginType(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCredentialsManager(instance, Preconditions.checkNotNull(appComponent.credentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(instance, Preconditions.checkNotNull(appComponent.authenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(instance, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.watchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNull(appComponent.resumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // The sections-specific fields are set only after every base field, so a BaseSectionsViewModel
    // setter can rely on the base fields already being filled.
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.sectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, Preconditions.checkNotNull(appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, Preconditions.checkNotNull(appComponent.isUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, Preconditions.checkNotNull(appComponent.observeUserIdInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * These sixteen base lines match those of the other two view models; a change to the base fields
   * has to be made in all three helpers.
   */
  private LiveEventsViewModel injectLiveEventsViewModel(LiveEventsViewModel instance) {
    BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNull(appComponent.purchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNull(appComponent.entitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNull(appComponent.loginType(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCredentialsManager(instance, Preconditions.checkNotNull(appComponent.credentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(instance, Preconditions.checkNotNull(appComponent.authenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(instance, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.watchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNull(appComponent.resumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // The live-events repository is the only field beyond the base set, and it is set last.
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNull(appComponent.liveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DownloadSettingsActivity injectDownloadSettingsActivity(
      DownloadSettingsActivity instance) {
    // The pref data source is the same object AppComponent exposes as sharedPrefDataSource, which
    // the view models also receive.
    DownloadSettingsActivity_MembersInjector.injectPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DownloadSettingsViewModel injectDownloadSettingsViewModel(
      DownloadSettingsViewModel instance) {
    // No download-specific injector is called, so any other fields of this view model are left as
    // they are.
    BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNull(appComponent.purchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNull(appComponent.entitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNull(appComponent.loginType(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCredentialsManager(instance, Preconditions.checkNotNull(appComponent.credentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(instance, Preconditions.checkNotNull(appComponent.authenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(instance, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.watchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNull(appComponent.resumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the one required dependency before build creates the component. Its constructor is
   * private, so a Builder is obtained only through builder().
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // A null argument throws at once, so build never receives a null that was set explicitly.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DownloadSettingsActivityComponent build() {
      // Throws IllegalStateException if setAppComponent was never called, so a component cannot
      // exist without its AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDownloadSettingsActivityComponent(appComponent);
    }
  }
}
