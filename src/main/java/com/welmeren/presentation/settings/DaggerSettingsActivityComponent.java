/*
 * Fills the fields of three view models and one fragment of the settings screen from a single
 * AppComponent. Each public inject method hands off to a private helper. The helper calls static
 * member-injector setters in turn, taking each dependency from the matching appComponent accessor
 * and wrapping it in a null check. The only shared state is the AppComponent held from
 * construction, and the private constructor makes Builder the only way in, which requires
 * appComponent(...) before build(). Helpers set supertype fields (BaseViewModel) before subtype
 * fields (BaseSectionsViewModel, BaseLiveEventsViewModel).
 */
package com.welmeren.presentation.settings;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Implements SettingsActivityComponent by forwarding each of its four inject methods to a helper.
 * It keeps no per-target state, so one component can inject as many targets as are passed to it.
 */
public final class DaggerSettingsActivityComponent implements SettingsActivityComponent {
  /**
   * Source of every dependency handed out, set once in the constructor and never replaced.
   * Accessors are called again for each field of each injection, so whether two targets share an
   * instance depends on AppComponent.
   */
  private final AppComponent appComponent;

  /**
   * Private, so builder() is the only way to construct one. It stores the AppComponent without its
   * own null check because Builder has already checked it.
   */
  private DaggerSettingsActivityComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Returns a new Builder on each call; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Void entry point; the instance the helper returns is dropped because the caller already holds
   * it.
   */
  @Override
  public void inject(SectionsViewModel sectionsViewModel) {
    injectSectionsViewModel(sectionsViewModel);
  }

  /**
   * Goes through injectLiveEventsViewModel, which differs from the sections helper only in its
   * final block.
   */
  @Override
  public void inject(LiveEventsViewModel liveEventsViewModel) {
    injectLiveEventsViewModel(liveEventsViewModel);
  }

  @Override
  public void injectViewModel(PrefsViewModel prefsViewModel) {
    injectPrefsViewModel(prefsViewModel);
  }

  /**
   * The fragment gets only three fields through PrefsFragment_MembersInjector, not the view-model
   * set.
   */
  @Override
  public void injectFragment(PrefsFragment prefsFragment) {
    injectPrefsFragment(prefsFragment);
  }

  /**
   * Sets 21 fields: the 16 BaseViewModel ones, then 5 BaseSectionsViewModel ones. If an accessor
   * yields null, checkNotNull throws NullPointerException with the shown message, and fields set
   * earlier stay set. For example, if analyticsManager() returned null, the first twelve fields
   * would already be assigned when the exception escapes.
   */
  private SectionsViewModel injectSectionsViewModel(SectionsViewModel instance) {
    // Each call below follows the same pattern: read the accessor, check for null, then the static
    // setter assigns the field on instance.
    BaseViewModel_MembersInjector.injectPurchaseRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.purchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.entitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(
        instance,
        Preconditions.checkNotNull(
            appComponent.loginType(), "Cannot return null from a non-@Nullable component method"));
    // The credentials-manager field is fed from secureCredentialsManager(); this is the one setter
    // whose name differs from its accessor's.
    BaseViewModel_MembersInjector.injectCredentialsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.secureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(
        instance,
        Preconditions.checkNotNull(
            appComponent.authenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(
        instance,
        Preconditions.checkNotNull(
            appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.watchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.resumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // The setters from here on belong to BaseSectionsViewModel, so they run after the whole
    // BaseViewModel block. Each setter writes its own field, so the order inside a block does not
    // change which value lands where.
    BaseSectionsViewModel_MembersInjector.injectSectionsRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.sectionsRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(
        instance,
        Preconditions.checkNotNull(
            appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(
        instance,
        Preconditions.checkNotNull(
            appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(
        instance,
        Preconditions.checkNotNull(
            appComponent.isUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(
        instance,
        Preconditions.checkNotNull(
            appComponent.observeUserIdInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the same 16 BaseViewModel fields as injectSectionsViewModel, plus one from
   * BaseLiveEventsViewModel, 17 in all.
   */
  private LiveEventsViewModel injectLiveEventsViewModel(LiveEventsViewModel instance) {
    BaseViewModel_MembersInjector.injectPurchaseRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.purchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.entitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(
        instance,
        Preconditions.checkNotNull(
            appComponent.loginType(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCredentialsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.secureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(
        instance,
        Preconditions.checkNotNull(
            appComponent.authenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(
        instance,
        Preconditions.checkNotNull(
            appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.watchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.resumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // The only field specific to live events; LiveEventsViewModel gets none of the sections
    // dependencies.
    BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.liveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * PrefsViewModel receives only the 16 BaseViewModel fields; no subtype-specific block follows.
   */
  private PrefsViewModel injectPrefsViewModel(PrefsViewModel instance) {
    BaseViewModel_MembersInjector.injectPurchaseRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.purchaseRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectEntitlementRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.entitlementRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAccountDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectStartUpRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResourceProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectSharedPrefDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectLoginType(
        instance,
        Preconditions.checkNotNull(
            appComponent.loginType(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectCredentialsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.secureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthenticationApiClient(
        instance,
        Preconditions.checkNotNull(
            appComponent.authenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAuthRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectGetProfileInteractor(
        instance,
        Preconditions.checkNotNull(
            appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectFeatureFlagDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectAnalyticsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectWatchlistDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.watchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectResumePlayRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.resumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseViewModel_MembersInjector.injectClientConfigDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Uses the fragment's own injector for three data sources, drawn from the same accessors the
   * view models use.
   */
  private PrefsFragment injectPrefsFragment(PrefsFragment instance) {
    PrefsFragment_MembersInjector.injectFeatureFlagDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.featureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    PrefsFragment_MembersInjector.injectSharedPrefDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    PrefsFragment_MembersInjector.injectClientConfigDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    // The fragment is not given any of the other view-model fields.
    return instance;
  }

  /**
   * appComponent(...) must be called with a non-null AppComponent before build().
   */
  public static final class Builder {
    /**
     * Null until appComponent(...) succeeds. A later call overwrites it, so the last AppComponent
     * given is the one used.
     */
    private AppComponent component;

    private Builder() {}

    /**
     * Passing null throws NullPointerException before the assignment, so a previously set
     * component is kept.
     */
    public Builder appComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Returns the interface type, so callers see only the SettingsActivityComponent methods.
     */
    public SettingsActivityComponent build() {
      // Throws IllegalStateException naming AppComponent if appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      // Each build() makes a new component over the same AppComponent, so the builder can be
      // reused.
      return new DaggerSettingsActivityComponent(component);
    }
  }
}
