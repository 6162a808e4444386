/*
 * Fills the player screen's view models, activity and fragment with their dependencies, each taken
 * from one AppComponent held by the instance. Build it through Builder: setAppComponent must run
 * before build, which fails if it was never set. Each public inject call hands the target to a
 * private helper. The helper asks the AppComponent for each dependency and null-checks the result.
 * Shared base-class fields are set first and subclass fields last. No other state is kept, so
 * every inject call queries the AppComponent again.
 */
package com.welmeren.presentation.player;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.player.BaseExoPlayerFragmentViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Fulfils the ExoPlayerActivityComponent contract with one inject overload per target type.
 */
public final class DaggerExoPlayerActivityComponent implements ExoPlayerActivityComponent {
  /**
   * Sole source of every dependency; final and never reassigned after construction.
   */
  private final AppComponent appComponent;

  /**
   * Private so that only Builder.build creates instances, after checking the AppComponent was
   * supplied.
   */
  private DaggerExoPlayerActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  /**
   * Each call returns a fresh, empty Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each public inject delegates to its private helper and discards the returned instance.
   */
  @Override
  public void inject(SectionsViewModel sectionsViewModel) {
    injectSections(sectionsViewModel);
  }

  /**
   * Live events view models get the shared base fields plus the live events repository.
   */
  @Override
  public void inject(LiveEventsViewModel liveEventsViewModel) {
    injectLiveEvents(liveEventsViewModel);
  }

  /**
   * The player fragment's view model receives the largest set of dependencies here.
   */
  @Override
  public void inject(ExoPlayerFragmentViewModel exoPlayerFragmentViewModel) {
    injectExoPlayerFragmentViewModel(exoPlayerFragmentViewModel);
  }

  /**
   * The activity gets only its own two fields, not the view-model base set.
   */
  @Override
  public void inject(ExoPlayerActivity activity) {
    injectActivity(activity);
  }

  /**
   * The fragment receives three fields of its own.
   */
  @Override
  public void inject(ExoPlayerFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Sets sixteen BaseViewModel fields first, then five BaseSectionsViewModel fields; returns the
   * same instance for chaining.
   */
  private SectionsViewModel injectSections(SectionsViewModel instance) {
    // If an accessor returns null, checkNotNull throws NullPointerException with this message and
    // injection stops there, leaving earlier fields set and later ones unset.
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
    // Section-specific dependencies follow the base set, so base fields are already populated if
    // one of these fails.
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.sectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, Preconditions.checkNotNull(appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, Preconditions.checkNotNull(appComponent.isUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, Preconditions.checkNotNull(appComponent.observeUserIdInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same sixteen base fields as for sections, followed by a single live events field.
   */
  private LiveEventsViewModel injectLiveEvents(LiveEventsViewModel instance) {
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
    // The only dependency specific to live events.
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNull(appComponent.liveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the sixteen base fields, then fourteen fields declared by BaseExoPlayerFragmentViewModel.
   */
  private ExoPlayerFragmentViewModel injectExoPlayerFragmentViewModel(ExoPlayerFragmentViewModel instance) {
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
    // Player-specific dependencies start here and cover streaming, ads, downloads, playback and
    // audio services.
    BaseExoPlayerFragmentViewModel_MembersInjector.injectYouboraRepository(instance, Preconditions.checkNotNull(appComponent.youboraRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseExoPlayerFragmentViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNull(appComponent.streamRepository(), "Cannot return null from a non-@Nullable component method"));
    // The start-up repository is fetched a second time for the subclass's own field; the feature
    // flag, analytics and resource provider lines below repeat the same way.
    BaseExoPlayerFragmentViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseExoPlayerFragmentViewModel_MembersInjector.injectAdsRepository(instance, Preconditions.checkNotNull(appComponent.adsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseExoPlayerFragmentViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNull(appComponent.downloadsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseExoPlayerFragmentViewModel_MembersInjector.injectExoPlayerManager(instance, Preconditions.checkNotNull(appComponent.exoPlayerManager(), "Cannot return null from a non-@Nullable component method"));
    BaseExoPlayerFragmentViewModel_MembersInjector.injectAudioManager(instance, Preconditions.checkNotNull(appComponent.audioManager(), "Cannot return null from a non-@Nullable component method"));
    BaseExoPlayerFragmentViewModel_MembersInjector.injectSystemServiceProvider(instance, Preconditions.checkNotNull(appComponent.systemServiceProvider(), "Cannot return null from a non-@Nullable component method"));
    // Both this field and the base one come from appComponent.featureFlagDataSource(), called once
    // per field.
    BaseExoPlayerFragmentViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseExoPlayerFragmentViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseExoPlayerFragmentViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    // The heartbeat, show and sections repositories complete the player view model's fields.
    BaseExoPlayerFragmentViewModel_MembersInjector.injectHeartBeatRepository(instance, Preconditions.checkNotNull(appComponent.heartBeatRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseExoPlayerFragmentViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNull(appComponent.showRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseExoPlayerFragmentViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.sectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injects the feature flag and shared-preference data sources into the activity.
   */
  private ExoPlayerActivity injectActivity(ExoPlayerActivity instance) {
    ExoPlayerActivity_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    ExoPlayerActivity_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injects the feature flag source, resource provider and external player manager into the
   * fragment.
   */
  private ExoPlayerFragment injectFragment(ExoPlayerFragment instance) {
    ExoPlayerFragment_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    ExoPlayerFragment_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    ExoPlayerFragment_MembersInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNull(appComponent.externalPlayerManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the single required AppComponent before a component can be built.
   */
  public static final class Builder {
    /**
     * Stays null until setAppComponent is called.
     */
    private AppComponent appComponent;

    /**
     * Private, so a Builder is obtained only through builder().
     */
    private Builder() {
    }

    /**
     * Rejects null immediately; calling it again replaces the earlier value.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if setAppComponent was never called; each call builds a new
     * component over the same AppComponent.
     */
    public ExoPlayerActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerExoPlayerActivityComponent(appComponent);
    }
  }
}
