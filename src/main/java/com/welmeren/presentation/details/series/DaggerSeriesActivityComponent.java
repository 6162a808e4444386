/*
 * Fills the injectable fields of SeriesViewModel, SectionsViewModel and LiveEventsViewModel using
 * getters on one AppComponent, through each class level's static members-injector helpers. A
 * Builder must receive the AppComponent before build creates the component. After that, each
 * public inject overload forwards to a private helper. No dependency is kept in this class, so
 * every injection calls the AppComponent getters again, and any sharing between targets comes only
 * from those getters. The SeriesActivity overload sets nothing, so of the four targets only the
 * three view models are changed.
 */
package com.welmeren.presentation.details.series;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.common.presentation.series.BaseSeriesViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

public final class DaggerSeriesActivityComponent implements SeriesActivityComponent {
  /**
   * Set once by the private constructor and never reassigned; it only reaches this class through
   * Builder.build, which has already checked it.
   */
  private final AppComponent appComponent;

  /**
   * No null check here, because the only caller is Builder.build, which checks first.
   */
  private DaggerSeriesActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  /**
   * Each call returns a separate, empty Builder that still needs an AppComponent.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Forwards to the private helper and ignores its return value; the view model is changed in
   * place.
   */
  @Override
  public void inject(SectionsViewModel viewModel) {
    injectSectionsViewModel(viewModel);
  }

  /**
   * Same forwarding as above; the helper adds one live-events field to the base block.
   */
  @Override
  public void inject(LiveEventsViewModel liveEventsViewModel) {
    injectLiveEventsViewModel(liveEventsViewModel);
  }

  /**
   * Unlike the view model overloads, this one sets none of the activity's members.
   */
  @Override
  public void inject(SeriesActivity seriesActivity) {
        /* Do nothing*/
  }

  /**
   * SeriesViewModel gets the base block plus six series-level fields, and nothing beyond them.
   */
  @Override
  public void inject(SeriesViewModel seriesViewModel) {
    injectSeriesViewModel(seriesViewModel);
  }

  /**
   * BaseViewModel fields are set first and BaseSectionsViewModel fields after them. A null from
   * any getter makes checkNotNull throw NullPointerException, leaving the fields set so far
   * assigned and the remaining ones unset.
   */
  private SectionsViewModel injectSectionsViewModel(SectionsViewModel instance) {
    // The sixteen base fields start here. The same list appears in every view model helper of this
    // class, so any change to the base fields has to be repeated in each.
    BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNull(appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNull(appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
    // The credentials manager is supplied by getSecureCredentialsManager, a getter whose name
    // differs from the injector's.
    BaseViewModel_MembersInjector.injectCredentialsManager(instance, Preconditions.checkNotNull(appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(instance, Preconditions.checkNotNull(appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(instance, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNull(appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // Sections-level fields; here getUserAllowedToWatchInteractor feeds
    // injectIsUserAllowedToWatchInteractor, and two getters drop the Get prefix that their
    // injectors carry.
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.getSectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, Preconditions.checkNotNull(appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, Preconditions.checkNotNull(appComponent.getUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, Preconditions.checkNotNull(appComponent.getObserveUserIdInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same base block and null handling as the sections helper, then one live-events field.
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
    // The live events repository is the only field set beyond the base block.
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNull(appComponent.getLiveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injects two levels in order: the sixteen base fields, then the six BaseSeriesViewModel fields.
   * Each getter is called just before its assignment, and a null return stops the helper at that
   * point.
   */
  private SeriesViewModel injectSeriesViewModel(SeriesViewModel instance) {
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
    // Series-level fields begin here and go through BaseSeriesViewModel's injector.
    BaseSeriesViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNull(appComponent.getDownloadsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectDownloadTracker(instance, Preconditions.checkNotNull(appComponent.getDownloadTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectSeriesRepository(instance, Preconditions.checkNotNull(appComponent.getSeriesRepository(), "Cannot return null from a non-@Nullable component method"));
    // Account data source and watchlist data source were already set in the base block; they are
    // fetched again with new getter calls and set through the series-level injector.
    BaseSeriesViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseSeriesViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNull(appComponent.getShowRepository(), "Cannot return null from a non-@Nullable component method"));
    // The public overload ignores this return value.
    return instance;
  }

  /**
   * Holds the one required AppComponent until build. Its private constructor leaves builder() as
   * the only way in.
   */
  public static final class Builder {
    /**
     * Null until appComponent(...) sets it; build refuses to proceed while it is null.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException immediately, and a repeated call overwrites the
     * earlier value. Returns this so the calls chain as builder().appComponent(app).build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when no AppComponent was given. Otherwise every call creates a
     * new component over the stored AppComponent.
     */
    public SeriesActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSeriesActivityComponent(appComponent);
    }
  }
}
