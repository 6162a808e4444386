/*
 * Sets up per-activity dependency injection for the show-more screen on top of an AppComponent,
 * which must be supplied through Builder before build() succeeds. Each public inject method hands
 * its target to a private helper. The helper pulls every dependency from appComponent, null-checks
 * it, and writes it into the target through the static *_MembersInjector setters, base-class
 * fields first. The component keeps no state besides the AppComponent, so nothing is cached here
 * and every injection asks appComponent again for each dependency. View models get the shared base
 * fields plus either sections or live-events fields, while ShowMoreActivity gets only its feature
 * flag source.
 */
package com.welmeren.presentation.showmore;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Implements the two inject methods declared by ShowMoreActivityComponent and two inherited ones.
 * All four work by writing fields into an object the caller has already created, never by
 * constructing it.
 */
public final class DaggerShowMoreActivityComponent implements ShowMoreActivityComponent {
  /**
   * Sole source of every injected dependency; it is set once in the constructor and is never null,
   * because build() refuses to run without it.
   */
  private final AppComponent appComponent;

  /**
   * Private so that instances come only from Builder.build(), which has already rejected a missing
   * AppComponent.
   */
  private DaggerShowMoreActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  /**
   * Returns a fresh, empty Builder on every call; appComponent(...) must be called on it before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Inherited from a parent interface of ShowMoreActivityComponent rather than declared there; it
   * fills the same 21 fields, in the same order, as the ShowMoreActivityViewModel path.
   */
  @Override
  public void inject(SectionsViewModel sectionsViewModel) {
    injectSectionsViewModel(sectionsViewModel);
  }

  /**
   * Fills the 16 base view-model fields plus the live-events repository; unlike the sections
   * paths, it injects none of the sections interactors.
   */
  @Override
  public void inject(LiveEventsViewModel liveEventsViewModel) {
    injectLiveEventsViewModel(liveEventsViewModel);
  }

  /**
   * Reached from ShowMoreActivityViewModel.inject, which casts its component to
   * ShowMoreActivityComponent before calling this.
   */
  @Override
  public void inject(ShowMoreActivityViewModel viewModel) {
    injectShowMoreActivityViewModel(viewModel);
  }

  /**
   * Only featureFlagDataSource is injected into the activity; the activity sets activityComponent
   * and viewModel itself in initViews.
   */
  @Override
  public void inject(ShowMoreActivity showMoreActivity) {
    injectShowMoreActivity(showMoreActivity);
  }

  /**
   * Fills the target in place and returns that same instance, which inject ignores. If any
   * AppComponent getter returns null, checkNotNull throws NullPointerException at that step, so
   * the fields written before it stay set and the later ones are left unset.
   */
  private SectionsViewModel injectSectionsViewModel(SectionsViewModel instance) {
    // The base fields follow one fixed list that is repeated in each of the three view-model
    // helpers, so adding a field to the shared base class means adding a line to all three.
    BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNull(appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNull(appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
    // Here the AppComponent getter is getSecureCredentialsManager while the setter is
    // injectCredentialsManager, so a rename of either has to keep this pairing.
    BaseViewModel_MembersInjector.injectCredentialsManager(instance, Preconditions.checkNotNull(appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(instance, Preconditions.checkNotNull(appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(instance, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNull(appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // The sections-specific fields come after the base ones; only SectionsViewModel and
    // ShowMoreActivityViewModel receive these five.
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.getSectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, Preconditions.checkNotNull(appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, Preconditions.checkNotNull(appComponent.getUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, Preconditions.checkNotNull(appComponent.getObserveUserIdInteractor(), "Cannot return null from a non-@Nullable component method"));
    // Returning the instance would allow chaining, but every caller in this class discards it.
    return instance;
  }

  /**
   * Follows the same null rule as the sections helper: a null from any getter aborts with
   * NullPointerException partway through the list.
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
    // This is the only live-events-specific dependency, and it is written after all base fields.
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNull(appComponent.getLiveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Identical in content and order to injectSectionsViewModel; changing one list without the other
   * gives the two view model types different dependencies.
   */
  private ShowMoreActivityViewModel injectShowMoreActivityViewModel(ShowMoreActivityViewModel instance) {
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
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.getSectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, Preconditions.checkNotNull(appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, Preconditions.checkNotNull(appComponent.getUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    // Last of the five sections fields, mirroring the end of injectSectionsViewModel.
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, Preconditions.checkNotNull(appComponent.getObserveUserIdInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * If a view model is also injected, appComponent is asked for the feature flag source again
   * here; whether both receive the same object depends on how AppComponent provides it.
   */
  private ShowMoreActivity injectShowMoreActivity(ShowMoreActivity instance) {
    ShowMoreActivity_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the single required AppComponent. A Builder may be reused, and each build() returns a
   * new component backed by the same AppComponent.
   */
  public static final class Builder {
    /**
     * Null until appComponent(...) is called; a second call overwrites the first value.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponentParam) {
      // Passing null throws NullPointerException here, at the call site, rather than later in
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public ShowMoreActivityComponent build() {
      // Throws IllegalStateException when appComponent(...) was never called, so a component never
      // exists without its AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerShowMoreActivityComponent(appComponent);
    }
  }
}
