/*
 * Wires the refer-a-friend fragments and view models by copying values from a parent AppComponent
 * into their fields. A caller gets a Builder from builder(), passes the AppComponent, calls
 * build(), and then calls one inject overload per object. Each overload except the activity one
 * hands off to a private helper, which sets fields through the _MembersInjector classes. Every
 * value passes through Preconditions.checkNotNull, so an AppComponent accessor that returns null
 * fails with a NullPointerException at inject time instead of leaving a null field. Nothing is
 * cached here, so two inject calls share an instance only if the AppComponent returns the same
 * one.
 */
package com.welmeren.presentation.settings.referrals;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Injector for the refer-a-friend screens. Its only state is the parent AppComponent; every
 * dependency is fetched from it on each inject call.
 */
public final class DaggerReferAFriendActivityComponent implements ReferAFriendActivityComponent {
  /**
   * Set once by the constructor and read by every inject helper; it is the sole source of all
   * injected values.
   */
  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that the
   * argument is non-null.
   */
  private DaggerReferAFriendActivityComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call returns a fresh Builder with no AppComponent set yet.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The activity has no injected members.
   */
  @Override
  public void inject(ReferAFriendActivity referAFriendActivity) {
  }

  /**
   * The code fragment receives just one field, the resource provider.
   */
  @Override
  public void inject(ReferCodeFragment referCodeFragment) {
    injectReferCodeFragment(referCodeFragment);
  }

  /**
   * The user-list fragment gets the shared-preferences source, the SaaSquatchRepo and the resource
   * provider, in that order.
   */
  @Override
  public void inject(ReferUserListFragment referUserListFragment) {
    injectReferUserListFragment(referUserListFragment);
  }

  @Override
  public void inject(ReferAFriendCodeViewModel referAFriendCodeViewModel) {
    injectReferAFriendCodeViewModel(referAFriendCodeViewModel);
  }

  /**
   * Same hand-off as the code view model; the user-list view model differs only in which
   * _MembersInjector class sets its last field.
   */
  @Override
  public void inject(ReferAFriendUserListViewModel referAFriendUserListViewModel) {
    injectReferAFriendUserListViewModel(referAFriendUserListViewModel);
  }

  /**
   * Calls appComponent.resourceProvider() afresh on each injection; a null result throws
   * NullPointerException with the quoted message before the field is written.
   */
  private ReferCodeFragment injectReferCodeFragment(ReferCodeFragment instance) {
    ReferCodeFragment_MembersInjector.injectResProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three separate field writes: if the second lookup throws, the first field is already set and
   * the other two keep their earlier values.
   */
  private ReferUserListFragment injectReferUserListFragment(ReferUserListFragment instance) {
    ReferUserListFragment_MembersInjector.injectSharedPrefDataSource(instance, Preconditions.checkNotNull(appComponent.sharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
    ReferUserListFragment_MembersInjector.injectSaaSquatchRepo(instance, Preconditions.checkNotNull(appComponent.getSaaSquatchRepo(), "Cannot return null from a non-@Nullable component method"));
    ReferUserListFragment_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The base view model members first, then the referral repository.
   */
  private ReferAFriendCodeViewModel injectReferAFriendCodeViewModel(ReferAFriendCodeViewModel instance) {
    // Sixteen BaseViewModel fields are set in a fixed sequence, and the user-list helper below
    // repeats it line for line. A new BaseViewModel dependency therefore appears in both places.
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
    // This last line is the only one that differs from the base sequence; it fills the view
    // model's own saaSquatchRepo field.
    ReferAFriendCodeViewModel_MembersInjector.injectSaaSquatchRepo(instance, Preconditions.checkNotNull(appComponent.getSaaSquatchRepo(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The base view model members first, then the referral repository.
   */
  private ReferAFriendUserListViewModel injectReferAFriendUserListViewModel(ReferAFriendUserListViewModel instance) {
    // Identical to the code view model's helper apart from the final line.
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
    // Uses the same getSaaSquatchRepo() accessor as the code view model and the user-list
    // fragment, so all three hold whatever instance AppComponent hands out on each call.
    ReferAFriendUserListViewModel_MembersInjector.injectSaaSquatchRepo(instance, Preconditions.checkNotNull(appComponent.getSaaSquatchRepo(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * appComponent(...) must be called with a non-null AppComponent before build().
   */
  public static final class Builder {
    /**
     * Null until appComponent(...) is called; build() checks it.
     */
    private AppComponent appComponent;

    /**
     * Private, so that builder() is the way to get one.
     */
    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException right here for a null argument. Calling this a
     * second time replaces the earlier component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming AppComponent if
     * appComponent(...) was never called. Each build() returns a new component around the same
     * AppComponent.
     */
    public ReferAFriendActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerReferAFriendActivityComponent(appComponent);
    }
  }
}
