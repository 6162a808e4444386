/*
 * Implements the BFBS login activity component and draws every dependency from a single
 * AppComponent. Callers get a Builder from builder(), pass in the app component and call build().
 * The two inject methods then fill a view model or a fragment one field at a time. Each value
 * first goes through a null check, so an app component method that returns null fails with a
 * NullPointerException at injection time rather than at first use.
 */
package com.welmeren.presentation.login.bfbs;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerBfbsLoginActivityComponent implements BfbsLoginActivityComponent {
  /**
   * The only source of dependencies. Nothing is cached here, so every injection asks the app
   * component again for each value.
   */
  private final AppComponent appComponent;

  private DaggerBfbsLoginActivityComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BfbsLoginViewModel viewModel) {
    injectViewModel(viewModel);
  }

  @Override
  public void inject(BfbsLoginFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The base class fields are set first, then the subclass's own. startUpRepository,
   * resourceProvider and clientConfigDataSource are each requested twice, once for the
   * BaseViewModel field and once for the BfbsLoginViewModel field, so both fields get whatever the
   * app component returns on that call.
   */
  private BfbsLoginViewModel injectViewModel(BfbsLoginViewModel instance) {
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
    BfbsLoginViewModel_MembersInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    BfbsLoginViewModel_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    BfbsLoginViewModel_MembersInjector.injectClientConfigDataSource(instance, Preconditions.checkNotNull(appComponent.clientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The fragment needs only a SharedPrefDataSource, which it reads in onActivityCreated to check
   * for a stored login token.
   */
  private BfbsLoginFragment injectFragment(BfbsLoginFragment instance) {
    BfbsLoginFragment_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the single required AppComponent before the component can be built. The private
   * constructor means it can only be obtained through builder().
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null app component is rejected straight away with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BfbsLoginActivityComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called, so a component always
      // has a non-null AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBfbsLoginActivityComponent(appComponent);
    }
  }
}
