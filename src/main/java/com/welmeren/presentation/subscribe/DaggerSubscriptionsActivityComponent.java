/*
 * Builds a SubscriptionsActivityComponent through a Builder that requires an AppComponent, then
 * fills a SubscriptionsViewModel in one pass per inject call. inject hands off to a private
 * helper. The helper sets the sixteen BaseViewModel fields and then the account data source at the
 * BaseSubscriptionsViewModel level, checking each value non-null through
 * Preconditions.checkNotNull. The component keeps nothing besides the AppComponent reference, so
 * repeated inject calls fetch every value again.
 */
package com.welmeren.presentation.subscribe;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.subscribe.BaseSubscriptionsViewModel_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Component for the subscriptions screen. Every dependency is read from the AppComponent handed to
 * the builder.
 */
public final class DaggerSubscriptionsActivityComponent implements SubscriptionsActivityComponent {
    /**
     * Final and set once; it is the only state the component keeps.
     */
    private final AppComponent appComponent;

    /**
     * Private, so Builder.build() is the one caller, and appComponentParam is non-null by then.
     */
    private DaggerSubscriptionsActivityComponent(AppComponent appComponentParam) {
        appComponent = appComponentParam;
    }

    /**
     * Returns a new Builder each time; builders share no state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The helper's return value is ignored; it changes the passed view model in place.
     */
    @Override
    public void inject(SubscriptionsViewModel subscriptionsViewModel) {
        injectSubscriptionsViewModel2(subscriptionsViewModel);
    }

    /**
     * A null from any getter throws NullPointerException with the quoted message and stops the
     * sequence. Earlier fields stay set and later ones are left untouched.
     */
    private SubscriptionsViewModel injectSubscriptionsViewModel2(SubscriptionsViewModel subscriptionsViewModel) {
        BaseViewModel_MembersInjector.injectPurchaseRepository(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementRepository(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectStartUpRepository(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectResourceProvider(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLoginType(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectCredentialsManager(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthenticationApiClient(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthRepository(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectGetProfileInteractor(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectFeatureFlagDataSource(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalyticsManager(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectWatchlistDataSource(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectResumePlayRepository(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
        // getAccountDataSource() is called a second time rather than reusing the value passed to
        // the base setter above. The two fields share one object only if AppComponent returns the
        // same instance. The setter here is named setAccountDataSource, while the base setters use
        // inject-prefixed names.
        BaseSubscriptionsViewModel_MembersInjector.setAccountDataSource(subscriptionsViewModel, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
        return subscriptionsViewModel;
    }

    /**
     * Holds the AppComponent until build(); it starts as null.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * checkNotNull rejects a null argument at once with NullPointerException; a second call
         * replaces the first value.
         */
        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming AppComponent when
         * appComponent(...) was skipped.
         */
        public SubscriptionsActivityComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Each build() makes a distinct component around the same AppComponent.
            return new DaggerSubscriptionsActivityComponent(appComponent);
        }
    }
}
