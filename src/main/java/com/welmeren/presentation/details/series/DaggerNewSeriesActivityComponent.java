/*
 * Fills the injectable fields of a NewSeriesActivity and of three view model types using getters
 * on one AppComponent, through the static members-injector helpers of each class level. A caller
 * first gets a Builder, hands it the AppComponent and calls build. Each public inject overload
 * then forwards to a private helper that copies dependencies onto the given object. Nothing is
 * cached in this class: every injection asks the AppComponent again, so whether two targets share
 * an instance depends only on what those getters return. Each fetched value passes a null check
 * before it is assigned.
 */
package com.welmeren.presentation.details.series;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.common.presentation.series.BaseSeriesViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.NewSeriesActivity;
import com.welmeren.presentation.sections.NewSeriesActivity_MembersInjector;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

public final class DaggerNewSeriesActivityComponent implements NewSeriesActivityComponent {
  /**
   * The single source of every dependency. It is set once in the constructor and never reassigned,
   * and because the constructor is private it is only filled through Builder.build, which has
   * already rejected a missing value.
   */
  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build. The parameter is stored without its own
   * null check because the builder has already checked it.
   */
  private DaggerNewSeriesActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  /**
   * Returns a new, empty Builder on each call; appComponent must be set on it before build, or
   * build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Forwards to the private helper and drops the instance it returns, so the caller sees only the
   * fields set on the view model it passed in.
   */
  @Override
  public void inject(SectionsViewModel viewModel) {
    injectSectionsViewModel(viewModel);
  }

  /**
   * Same forwarding pattern as the SectionsViewModel overload; the live events view model gets the
   * shared base fields plus one live-events field.
   */
  @Override
  public void inject(LiveEventsViewModel liveEventsViewModel) {
    injectLiveEventsViewModel(liveEventsViewModel);
  }

  /**
   * The activity receives only two fields, so none of the repositories the view models get are set
   * on it by this call.
   */
  @Override
  public void inject(NewSeriesActivity newSeriesActivity) {
    injectNewSeriesActivity(newSeriesActivity);
  }

  /**
   * NewSeriesViewModel receives the largest set of the four targets: base fields, series-level
   * fields and two fields of its own.
   */
  @Override
  public void inject(NewSeriesViewModel newSeriesViewModel) {
    injectNewSeriesViewModel(newSeriesViewModel);
  }

  /**
   * Injects in a fixed order, the BaseViewModel fields first and the BaseSectionsViewModel fields
   * after them. Each getter runs just before its assignment. If one returns null, checkNotNull
   * throws NullPointerException with the fixed message; the fields assigned earlier in this call
   * stay set and the later ones stay unset. Returns the same instance it received.
   */
  private SectionsViewModel injectSectionsViewModel(SectionsViewModel instance) {
    // Start of the sixteen base view model fields. This same block, in this order, opens every
    // view model helper in the file, so a new base field has to be added to each of them.
    BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNull(appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNull(appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
    // The credentials manager is supplied by getSecureCredentialsManager; the injector and getter
    // names differ, so a search by one name will not find the other.
    BaseViewModel_MembersInjector.injectCredentialsManager(instance, Preconditions.checkNotNull(appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(instance, Preconditions.checkNotNull(appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    // Likewise, getProfileInteractor feeds injectGetProfileInteractor.
    BaseViewModel_MembersInjector.injectGetProfileInteractor(instance, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNull(appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // Sections-level fields follow. Their getter names drop the injector's Get or Is prefix:
    // getSectionsInteractor feeds injectGetSectionsInteractor, and getUserAllowedToWatchInteractor
    // feeds injectIsUserAllowedToWatchInteractor.
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.getSectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, Preconditions.checkNotNull(appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, Preconditions.checkNotNull(appComponent.getUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, Preconditions.checkNotNull(appComponent.getObserveUserIdInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same base block and fail-fast null checks as the sections helper, followed by a single
   * live-events field.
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
    // The only field beyond the base block; the public overload discards the instance returned
    // after it.
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNull(appComponent.getLiveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the feature flag data source and the resource provider, through the activity's own
   * injector. The view models get these from the same AppComponent getters, so whether the
   * activity and a view model share an object depends on those getters.
   */
  private NewSeriesActivity injectNewSeriesActivity(NewSeriesActivity instance) {
    NewSeriesActivity_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    NewSeriesActivity_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injects three levels in order: the sixteen base fields, then six series-level fields, then the
   * two fields that belong to NewSeriesViewModel's own injector.
   */
  private NewSeriesViewModel injectNewSeriesViewModel(NewSeriesViewModel instance) {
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
    // Series-level fields start here and come from BaseSeriesViewModel's injector, which has its
    // own setter for each of them.
    BaseSeriesViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNull(appComponent.getDownloadsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectDownloadTracker(instance, Preconditions.checkNotNull(appComponent.getDownloadTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectSeriesRepository(instance, Preconditions.checkNotNull(appComponent.getSeriesRepository(), "Cannot return null from a non-@Nullable component method"));
    // Account data source and watchlist data source were already set in the base block; they are
    // fetched again here with fresh getter calls and set through the series-level injector.
    BaseSeriesViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNull(appComponent.getShowRepository(), "Cannot return null from a non-@Nullable component method"));
    // The view model's own fields come last. The service provider is supplied by
    // getSystemServiceProvider, whose name differs from the injector's.
    NewSeriesViewModel_MembersInjector.injectServiceProvider(instance, Preconditions.checkNotNull(appComponent.getSystemServiceProvider(), "Cannot return null from a non-@Nullable component method"));
    NewSeriesViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNull(appComponent.getStreamRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the one required AppComponent before a component can exist. Its constructor is
   * private, so builder() is the only way to get one.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called; build checks for that.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException instead of waiting for build, and a second
     * call replaces the earlier value. Returns this so calls can chain, for example
     * builder().appComponent(app).build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if appComponent was never set. Otherwise each call returns a
     * new component wrapping the same AppComponent.
     */
    public NewSeriesActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNewSeriesActivityComponent(appComponent);
    }
  }
}
