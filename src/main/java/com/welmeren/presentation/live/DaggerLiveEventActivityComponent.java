/*
 * Fills the injected fields of SectionsViewModel and LiveEventsViewModel with objects taken from
 * the application-wide AppComponent, which the builder must receive before build. Both view models
 * get the same sixteen base view-model dependencies in the same order. After that,
 * SectionsViewModel gets five sections-specific ones and LiveEventsViewModel gets one live-events
 * repository. Nothing is created or cached here: each inject call asks the AppComponent again, so
 * whether two view models share an instance depends on how the AppComponent provides it.
 */
package com.welmeren.presentation.live;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Instances come only through Builder, and every inject method reads from the single AppComponent
 * stored here.
 */
public final class DaggerLiveEventActivityComponent implements LiveEventActivityComponent {
  private final AppComponent appComponent;

  private DaggerLiveEventActivityComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Usual entry point is builder().appComponent(...).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LiveEventActivity activity) {
  }

  @Override
  public void inject(SectionsViewModel sectionsViewModel) {
    injectSectionsViewModel(sectionsViewModel);
  }

  @Override
  public void inject(LiveEventsViewModel liveEventsViewModel) {
    injectLiveEventsViewModel(liveEventsViewModel);
  }

  /**
   * Sets the base-class fields first, then the sections fields. Each value passes through
   * checkNotNull, so a null from any AppComponent getter stops injection with a
   * NullPointerException. Fields already set before that point keep their values.
   */
  private SectionsViewModel injectSectionsViewModel(SectionsViewModel instance) {
    // The sixteen base fields run from the purchase repository to the client config data source;
    // injectLiveEventsViewModel repeats them line for line in the same order.
    BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNull(appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNull(appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
    // The getter and the field have different names: getSecureCredentialsManager supplies the
    // field injected as CredentialsManager.
    BaseViewModel_MembersInjector.injectCredentialsManager(instance, Preconditions.checkNotNull(appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(instance, Preconditions.checkNotNull(appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    // Likewise, getProfileInteractor supplies the field injected as GetProfileInteractor.
    BaseViewModel_MembersInjector.injectGetProfileInteractor(instance, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNull(appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // From here on the five fields belong to the sections base type, which SectionsViewModel must
    // be assignable to for these calls to accept it.
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.getSectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, Preconditions.checkNotNull(appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, Preconditions.checkNotNull(appComponent.getUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, Preconditions.checkNotNull(appComponent.getObserveUserIdInteractor(), "Cannot return null from a non-@Nullable component method"));
    // Returns the same instance it received; inject ignores it.
    return instance;
  }

  /**
   * Repeats the same sixteen base steps as injectSectionsViewModel, then adds the one live-events
   * field. A change to the base list has to be made in both methods to keep the two view models
   * consistent.
   */
  private LiveEventsViewModel injectLiveEventsViewModel(LiveEventsViewModel instance) {
    BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNull(appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNull(appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCredentialsManager(instance, Preconditions.checkNotNull(appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(instance, Preconditions.checkNotNull(appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(instance, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNull(appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // The only field specific to the live-events base type; like the others, a null from the
    // getter fails immediately.
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNull(appComponent.getLiveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the single required AppComponent before any component can be built.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null here with a NullPointerException, so the error points to the call that passed
      // it rather than to build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LiveEventActivityComponent build() {
      // Fails with IllegalStateException when appComponent was never called on this builder.
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      // Each build call returns a new component wrapping the same AppComponent.
      return new DaggerLiveEventActivityComponent(this.appComponent);
    }
  }
}
