/*
 * Fills the fields of the show activity and of three view models by reading each dependency from a
 * parent AppComponent and writing it through the matching members injector. A caller obtains a
 * Builder, supplies the AppComponent and calls build; the component stores only that reference.
 * The activity and view model overloads forward to private routines that call the parent's getters
 * in a fixed order, base class first and the target's own class last, with every value checked
 * against null before it is written. Several getters are called more than once per target because
 * more than one class layer declares a field for the same kind of object.
 */
package com.welmeren.presentation.details.show;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.common.presentation.show.BaseShowViewModel_MembersInjector;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Can only be created through Builder.build, because the constructor is private; one instance can
 * inject any number of targets.
 */
public final class DaggerShowActivityComponent implements ShowActivityComponent {
  /**
   * Final, so every injection through this component reads from the one parent supplied at build
   * time.
   */
  private final AppComponent appComponent;

  /**
   * No null check is needed here because the builder has already enforced a non-null parent before
   * calling this.
   */
  private DaggerShowActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  /**
   * Returns a new Builder on each call; components built from different builders are independent.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills an already constructed sections view model in place; the helper's return value is
   * discarded.
   */
  @Override
  public void inject(SectionsViewModel viewModel) {
    injectSectionsViewModel(viewModel);
  }

  /**
   * The live events target gets the sixteen base view model values and one live events repository,
   * in that order.
   */
  @Override
  public void inject(LiveEventsViewModel viewModel) {
    injectLiveEventsViewModel(viewModel);
  }

  /**
   * The activity gets two values: the feature flag source and an external player manager. Unlike
   * the new show activity, it receives no resource provider.
   */
  @Override
  public void inject(ShowActivity activity) {
    injectShowActivity(activity);
  }

  /**
   * Forwards to the largest routine here, thirty writes across three class layers.
   */
  @Override
  public void inject(ShowViewModel viewModel) {
    injectShowViewModel(viewModel);
  }

  @Override
  public void inject(DetailsInfoFragment detailsInfoFragment) {
  }

  /**
   * Writes sixteen base view model fields and then five sections fields. A null from any getter
   * makes checkNotNull throw NullPointerException, and the fields already written stay set. For
   * example, a null from getAuthRepository leaves nine fields filled and twelve unset.
   */
  private SectionsViewModel injectSectionsViewModel(SectionsViewModel instance) {
    BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNull(appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNull(appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
    // The credentials field is fed from getSecureCredentialsManager; the names on the two sides
    // differ, and the pairing must be kept.
    BaseViewModel_MembersInjector.injectCredentialsManager(instance, Preconditions.checkNotNull(appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(instance, Preconditions.checkNotNull(appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(instance, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNull(appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // Sections-layer fields follow; they are written only once the base layer is complete.
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, Preconditions.checkNotNull(appComponent.getSectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, Preconditions.checkNotNull(appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    // getUserAllowedToWatchInteractor feeds the IsUserAllowedToWatchInteractor field, so the two
    // names do not match.
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, Preconditions.checkNotNull(appComponent.getUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, Preconditions.checkNotNull(appComponent.getObserveUserIdInteractor(), "Cannot return null from a non-@Nullable component method"));
    // The same object comes back filled; the inject overload ignores it.
    return instance;
  }

  /**
   * Repeats the sixteen base view model writes used by the other view model routines, then adds
   * the single live events value.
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
    // The only field of the live events layer; it is written last, so a null here throws after the
    // whole base layer is set.
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, Preconditions.checkNotNull(appComponent.getLiveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ShowActivity_MembersInjector is in this package, so it needs no import; the activity receives
   * no repositories.
   */
  private ShowActivity injectShowActivity(ShowActivity instance) {
    ShowActivity_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    // The external player manager is read only for the activity, not for any view model in this
    // component.
    ShowActivity_MembersInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNull(appComponent.getExternalPlayerManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills three layers: sixteen base view model fields, seven base show fields and seven fields
   * declared by ShowViewModel, for thirty writes in all.
   */
  private ShowViewModel injectShowViewModel(ShowViewModel instance) {
    BaseViewModel_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(instance, Preconditions.checkNotNull(appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(instance, Preconditions.checkNotNull(appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCredentialsManager(instance, Preconditions.checkNotNull(appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(instance, Preconditions.checkNotNull(appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    // getAuthRepository is called here and again at the base show and ShowViewModel layers, three
    // calls for one injection. Whether these return one object depends on the parent.
    BaseViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(instance, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(instance, Preconditions.checkNotNull(appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // The base show layer begins here. Its downloads repository and download tracker are fetched
    // again below for ShowViewModel's own fields.
    BaseShowViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNull(appComponent.getDownloadsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseShowViewModel_MembersInjector.injectDownloadTracker(instance, Preconditions.checkNotNull(appComponent.getDownloadTracker(), "Cannot return null from a non-@Nullable component method"));
    // The resource provider is fetched a second time for the show layer's own field, after the
    // base layer's copy.
    BaseShowViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseShowViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseShowViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseShowViewModel_MembersInjector.injectShowRepository(instance, Preconditions.checkNotNull(appComponent.getShowRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseShowViewModel_MembersInjector.injectGetShowInteractor(instance, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    // ShowViewModel's own fields start here. Five of its seven getters were already called above:
    // download tracker, start-up repository, downloads repository, auth repository and shared
    // preferences.
    ShowViewModel_MembersInjector.injectDownloadTracker(instance, Preconditions.checkNotNull(appComponent.getDownloadTracker(), "Cannot return null from a non-@Nullable component method"));
    ShowViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    // getStreamRepository is read only at this layer and is not used by the other routines in this
    // class.
    ShowViewModel_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNull(appComponent.getStreamRepository(), "Cannot return null from a non-@Nullable component method"));
    ShowViewModel_MembersInjector.injectDownloadsRepository(instance, Preconditions.checkNotNull(appComponent.getDownloadsRepository(), "Cannot return null from a non-@Nullable component method"));
    ShowViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    // getSystemServiceProvider feeds the ServiceProvider field; the getter and injector names
    // differ.
    ShowViewModel_MembersInjector.injectServiceProvider(instance, Preconditions.checkNotNull(appComponent.getSystemServiceProvider(), "Cannot return null from a non-@Nullable component method"));
    // This is the last write, so a shared preference source that comes back null throws only after
    // the other twenty-nine fields are set.
    ShowViewModel_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Holds the single required parent until build. Its private constructor means builder() is the
   * only way to create one.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException right away; a later call overwrites the earlier
     * value.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if no AppComponent was set. Otherwise it creates a new
     * component each time, over whichever parent is current.
     */
    public ShowActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerShowActivityComponent(appComponent);
    }
  }
}
