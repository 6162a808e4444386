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
 * Injector for the search screen. It fills SearchActivityViewModel, SectionsViewModel and
 * LiveEventsViewModel with dependencies taken from the application-wide AppComponent, and creates
 * none of them itself.
 */
public final class DaggerSearchActivityComponent implements SearchActivityComponent {
  /**
   * This is the only state kept. Every dependency is fetched again from this AppComponent on each
   * injection, so instance sharing and lifetime follow whatever AppComponent returns.
   */
  private final AppComponent appComponent;
  
  /**
   * Private, so the only way to create one is builder(), which supplies the AppComponent.
   */
  private DaggerSearchActivityComponent(AppComponent paramAppComponent) {
    this.appComponent = paramAppComponent;
  }
  
  /**
   * Entry point; call setAppComponent before build().
   */
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Sets the sixteen BaseViewModel fields first, then the five BaseSectionsViewModel ones, and
   * returns the same instance it was given. Keep the base block identical across the three inject
   * methods so every view model on this screen gets its base services from the same getters.
   */
  private SectionsViewModel injectSectionsViewModel(SectionsViewModel paramSectionsViewModel) {
    BaseViewModel_MembersInjector.injectPurchaseRepository(paramSectionsViewModel, Preconditions.a(this.appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(paramSectionsViewModel, Preconditions.a(this.appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(paramSectionsViewModel, Preconditions.a(this.appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(paramSectionsViewModel, Preconditions.a(this.appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(paramSectionsViewModel, Preconditions.a(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(paramSectionsViewModel, Preconditions.a(this.appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(paramSectionsViewModel, Preconditions.a(this.appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCredentialsManager(paramSectionsViewModel, Preconditions.a(this.appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(paramSectionsViewModel, Preconditions.a(this.appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(paramSectionsViewModel, Preconditions.a(this.appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(paramSectionsViewModel, Preconditions.a(this.appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(paramSectionsViewModel, Preconditions.a(this.appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(paramSectionsViewModel, Preconditions.a(this.appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(paramSectionsViewModel, Preconditions.a(this.appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(paramSectionsViewModel, Preconditions.a(this.appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(paramSectionsViewModel, Preconditions.a(this.appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // Subclass-specific dependencies come after the base set. Adding an injected field to
    // BaseSectionsViewModel needs a matching line here.
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(paramSectionsViewModel, Preconditions.a(this.appComponent.getSectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(paramSectionsViewModel, Preconditions.a(this.appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(paramSectionsViewModel, Preconditions.a(this.appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(paramSectionsViewModel, Preconditions.a(this.appComponent.getUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(paramSectionsViewModel, Preconditions.a(this.appComponent.getObserveUserIdInteractor(), "Cannot return null from a non-@Nullable component method"));
    return paramSectionsViewModel;
  }
  
  /**
   * Empty: the activity gets its view model from SSViewModelUtils in initInjection rather than
   * through field injection here.
   */
  @Override
  public void injectSearchActivity(SearchActivity paramSearchActivity) {}
  
  /**
   * Delegates to a suffixed helper because a second method with this name and parameter type would
   * clash with this one, whatever its return type.
   */
  @Override
  public void injectSearchActivityViewModel(SearchActivityViewModel paramSearchActivityViewModel) {
    injectSearchActivityViewModel2(paramSearchActivityViewModel);
  }
  
  /**
   * Same sixteen base fields as the other view models, then the single
   * LiveEventsViewModel-specific repository; returns the argument.
   */
  private LiveEventsViewModel injectLiveEventsViewModel(LiveEventsViewModel paramLiveEventsViewModel) {
    BaseViewModel_MembersInjector.injectPurchaseRepository(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCredentialsManager(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(paramLiveEventsViewModel, Preconditions.a(this.appComponent.getLiveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
    return paramLiveEventsViewModel;
  }
  
  /**
   * Overloads are chosen by the static argument type, so a view model passed as a supertype would
   * not reach these.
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
   * Base fields first, then BaseSearchViewModel's own three, and the same instance is returned.
   */
  private SearchActivityViewModel injectSearchActivityViewModel2(SearchActivityViewModel paramSearchActivityViewModel) {
    BaseViewModel_MembersInjector.injectPurchaseRepository(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCredentialsManager(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSearchViewModel_MembersInjector.injectSearchRepository(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getSearchRepository(), "Cannot return null from a non-@Nullable component method"));
    // SharedPrefDataSource and AnalyticsManager are set a second time here, into
    // BaseSearchViewModel's own fields, from the same getters used in the base block.
    BaseSearchViewModel_MembersInjector.injectSharedPrefDataSource(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSearchViewModel_MembersInjector.injectAnalyticsManager(paramSearchActivityViewModel, Preconditions.a(this.appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    return paramSearchActivityViewModel;
  }
  
  /**
   * Collects the single required input before a component is built.
   */
  public static final class Builder {
    private AppComponent appComponent;
    
    /**
     * Private; obtain it through DaggerSearchActivityComponent.builder().
     */
    private Builder() {}
    
    /**
     * Each call creates a new component around the AppComponent set so far, so components built
     * from one builder share it.
     */
    public SearchActivityComponent build() {
      Preconditions.a(this.appComponent, AppComponent.class);
      return new DaggerSearchActivityComponent(this.appComponent);
    }
    
    /**
     * Returns this for chaining, as in builder().setAppComponent(app).build().
     */
    public Builder setAppComponent(AppComponent param1AppComponent) {
      this.appComponent = Preconditions.a(param1AppComponent);
      return this;
    }
  }
}
