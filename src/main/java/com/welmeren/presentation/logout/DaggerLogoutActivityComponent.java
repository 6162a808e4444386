/*
 * A builder takes the AppComponent, rejects null at once and refuses to build without one. inject
 * then fills a LogoutViewModel in a fixed order: first the sixteen fields BaseViewModel declares,
 * then the one field BaseLogoutViewModel declares. Each value is fetched from the AppComponent at
 * injection time, so every inject call asks it again.
 */
package com.welmeren.presentation.logout;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.logout.BaseLogoutViewModel_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Component for the logout screen. Every dependency is read from the AppComponent handed to the
 * builder.
 */
public final class DaggerLogoutActivityComponent implements LogoutActivityComponent {
    private final AppComponent appComponent;

    /**
     * Private, so an instance only comes from Builder.build.
     */
    private DaggerLogoutActivityComponent(AppComponent appComponentParam) {
        appComponent = appComponentParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(LogoutViewModel logoutViewModel) {
        injectLogoutViewModel2(logoutViewModel);
    }

    private LogoutViewModel injectLogoutViewModel2(LogoutViewModel logoutViewModel) {
        // Each value passes checkNotNull, which throws NullPointerException with this message when
        // the AppComponent returns null. The first failure stops injection, with the earlier
        // fields already written.
        BaseViewModel_MembersInjector.injectPurchaseRepository(logoutViewModel, Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementRepository(logoutViewModel, Preconditions.checkNotNull(appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(logoutViewModel, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectStartUpRepository(logoutViewModel, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectResourceProvider(logoutViewModel, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(logoutViewModel, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLoginType(logoutViewModel, Preconditions.checkNotNull(appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
        // The AppComponent's secure credentials manager fills the field that
        // injectCredentialsManager sets.
        BaseViewModel_MembersInjector.injectCredentialsManager(logoutViewModel, Preconditions.checkNotNull(appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthenticationApiClient(logoutViewModel, Preconditions.checkNotNull(appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthRepository(logoutViewModel, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectGetProfileInteractor(logoutViewModel, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectFeatureFlagDataSource(logoutViewModel, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalyticsManager(logoutViewModel, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectWatchlistDataSource(logoutViewModel, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectResumePlayRepository(logoutViewModel, Preconditions.checkNotNull(appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(logoutViewModel, Preconditions.checkNotNull(appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
        // The auth repository is asked for a second time, here for the logout base class's own
        // field; whether both fields share one instance is up to the AppComponent.
        BaseLogoutViewModel_MembersInjector.injectAuthRepository(logoutViewModel, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
        // Returns the same view model it was given; inject ignores the result.
        return logoutViewModel;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponentParam) {
            // Null is rejected here, not at build time.
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        public LogoutActivityComponent build() {
            // build throws IllegalStateException if appComponent was never set.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerLogoutActivityComponent(appComponent);
        }
    }
}
