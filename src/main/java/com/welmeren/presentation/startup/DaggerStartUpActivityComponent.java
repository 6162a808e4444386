/*
 * Fills StartUpViewModel's fields for the launcher screen from the application's AppComponent.
 * StartUpActivity builds this component in initViews. The view model's inject(SSActivityComponent)
 * casts the component back to StartUpActivityComponent to reach inject(StartUpViewModel), which
 * runs the private helper. The helper reads each value through a getter on AppComponent and stops
 * with a NullPointerException at the first null.
 */
package com.welmeren.presentation.startup;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.startup.BaseStartUpViewModel_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Holds only the app component; every inject call fetches each dependency from it again, so their
 * scope is whatever AppComponent provides.
 */
public final class DaggerStartUpActivityComponent implements StartUpActivityComponent {
  /**
   * Assigned once in the constructor; every getter call in the helper goes through it.
   */
  private final AppComponent appComponent;

  /**
   * Reached only from Builder.build(), after the null check.
   */
  private DaggerStartUpActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  /**
   * Returns a fresh Builder; StartUpActivity.initViews chains appComponent(...) and build() on it.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The only inject overload. The helper's returned instance is not used; it works on the passed
   * view model in place.
   */
  @Override
  public void inject(StartUpViewModel viewModel) {
    injectStartUpViewModel(viewModel);
  }

  /**
   * The sixteen BaseViewModel fields first, then the BaseStartUpViewModel fields, several of which
   * repeat base ones.
   */
  private StartUpViewModel injectStartUpViewModel(StartUpViewModel instance) {
    // For each repeated dependency, the getter is called a second time below instead of reusing
    // the value fetched here. Both fields hold the same object only if AppComponent returns the
    // same one each time.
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
    // The BaseStartUpViewModel setter names differ from the getters: injectSharedPrefs takes
    // getSharedPrefDataSource(), and injectFeatureFlags below takes getFeatureFlagDataSource().
    BaseStartUpViewModel_MembersInjector.injectSharedPrefs(instance, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseStartUpViewModel_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseStartUpViewModel_MembersInjector.injectAuthRepository(instance, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
    BaseStartUpViewModel_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    BaseStartUpViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    // Last field set; the view model is fully injected only when this returns without throwing,
    // since a failure here leaves every earlier field already written.
    BaseStartUpViewModel_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * build() may be called more than once, which gives separate components that share the same
   * AppComponent.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects a null app component at once rather than at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public StartUpActivityComponent build() {
      // Throws IllegalStateException if appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The new component keeps its own final reference, so a later appComponent(...) call on this
      // Builder does not affect it.
      return new DaggerStartUpActivityComponent(appComponent);
    }
  }
}
