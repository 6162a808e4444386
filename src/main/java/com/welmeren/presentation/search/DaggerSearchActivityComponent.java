/*
 * Builds the dependency container for the search screen on top of an app-wide AppComponent, then
 * uses it to fill view models after they are created. A caller gets a Builder, supplies the
 * AppComponent and calls build. Every later inject call reads each dependency fresh from that same
 * AppComponent, so this class keeps no objects of its own beyond that one reference. Each view
 * model is filled in two layers: first the sixteen dependencies shared by every BaseViewModel,
 * then the fields its own base class adds. Any getter that returns null stops injection with a
 * NullPointerException carrying the fixed message, and the view model is left partly filled.
 */
package com.welmeren.presentation.search;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.search.BaseSearchViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Implements the search component interface. Only the static builder can create an instance,
 * because the constructor is private.
 */
public final class DaggerSearchActivityComponent implements SearchActivityComponent {
  /**
   * The single source of every dependency handed out here. The constructor sets it once and it is
   * never replaced.
   */
  private final AppComponent appComponent;
  
  /**
   * Reached only through Builder.build, which has already rejected a missing AppComponent.
   */
  private DaggerSearchActivityComponent(AppComponent paramAppComponent) {
    this.appComponent = paramAppComponent;
  }
  
  /**
   * Returns a new builder on each call, and builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Fills a sections view model with the sixteen shared BaseViewModel dependencies first, then the
   * five the sections base class adds: one repository and four interactors. It returns the same
   * instance it received, so callers may chain or ignore the result.
   */
  private SectionsViewModel injectSectionsViewModel(SectionsViewModel paramSectionsViewModel) {
    // Each checkNotNull throws NullPointerException with the given message if the app component
    // hands back null. A null dependency therefore fails here, at injection time, rather than
    // later inside the view model.
    BaseViewModel_MembersInjector.injectPurchaseRepository(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCredentialsManager(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // The sections-specific dependencies come after the shared ones. These five are what set a
    // sections view model apart from the plain base.
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getSectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(paramSectionsViewModel, Preconditions.checkNotNull(this.appComponent.getObserveUserIdInteractor(), "Cannot return null from a non-@Nullable component method"));
    return paramSectionsViewModel;
  }
  
  @Override
  public void injectSearchActivity(SearchActivity paramSearchActivity) {}
  
  /**
   * Public entry point named in SearchActivityComponent. It delegates to the private filler and
   * discards the returned instance.
   */
  @Override
  public void injectSearchActivityViewModel(SearchActivityViewModel paramSearchActivityViewModel) {
    injectSearchActivityViewModel2(paramSearchActivityViewModel);
  }
  
  /**
   * Same sixteen shared dependencies and the same order as the other fillers, plus a single
   * live-events repository.
   */
  private LiveEventsViewModel injectLiveEventsViewModel(LiveEventsViewModel paramLiveEventsViewModel) {
    BaseViewModel_MembersInjector.injectPurchaseRepository(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCredentialsManager(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // The only dependency specific to live events.
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(paramLiveEventsViewModel, Preconditions.checkNotNull(this.appComponent.getLiveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
    return paramLiveEventsViewModel;
  }
  
  /**
   * Java picks this overload or the SectionsViewModel one at compile time by argument type, and
   * each routes to its own filler.
   */
  @Override
  public void inject(LiveEventsViewModel paramLiveEventsViewModel) {
    injectLiveEventsViewModel(paramLiveEventsViewModel);
  }
  
  @Override
  public void inject(SectionsViewModel paramSectionsViewModel) {
    injectSectionsViewModel(paramSectionsViewModel);
  }
  
  /**
   * Fills the search screen's view model with the shared dependencies, then the three that the
   * search base class declares.
   */
  private SearchActivityViewModel injectSearchActivityViewModel2(SearchActivityViewModel paramSearchActivityViewModel) {
    BaseViewModel_MembersInjector.injectPurchaseRepository(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCredentialsManager(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // Shared prefs and analytics were already passed to the BaseViewModel injector above. The next
    // two lines call the same getters again and pass those results to the search base class's
    // injector as well.
    BaseSearchViewModel_MembersInjector.injectSearchRepository(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getSearchRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSearchViewModel_MembersInjector.injectSharedPrefDataSource(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSearchViewModel_MembersInjector.injectAnalyticsManager(paramSearchActivityViewModel, Preconditions.checkNotNull(this.appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    return paramSearchActivityViewModel;
  }
  
  /**
   * Collects the one required input before construction. A builder can be built more than once,
   * and each build yields a new component over the same AppComponent.
   */
  public static final class Builder {
    private AppComponent appComponent;
    
    private Builder() {}
    
    public SearchActivityComponent build() {
      // Throws IllegalStateException if setAppComponent was never called, so no component can
      // exist with a null AppComponent.
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      return new DaggerSearchActivityComponent(this.appComponent);
    }
    
    public Builder setAppComponent(AppComponent param1AppComponent) {
      // Rejects null at once with a NullPointerException and returns this for chaining, as in
      // builder().setAppComponent(app).build().
      this.appComponent = Preconditions.checkNotNull(param1AppComponent);
      return this;
    }
  }
}
