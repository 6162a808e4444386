/*
 * Builds the registration screen's component from an AppComponent and fills a RegisterViewModel
 * from it. The builder requires the AppComponent, then inject pulls each dependency from it
 * through its getter and hands it to the members injectors, first for the base view model fields,
 * then for the register view model's own. No value is cached here: every inject calls each getter
 * again.
 */
package com.welmeren.presentation.register;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.register.BaseRegisterViewModel_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Component for the registration screen. Every dependency is read from the AppComponent handed to
 * the builder.
 */
public final class DaggerRegisterActivityComponent implements RegisterActivityComponent {
    /**
     * The only state; each inject reads every dependency through it.
     */
    private final AppComponent appComponent;

    private DaggerRegisterActivityComponent(AppComponent appComponentParam) {
        appComponent = appComponentParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(RegisterViewModel registerViewModel) {
        // Delegates, discarding the returned instance, which is the one passed in.
        injectRegisterViewModel2(registerViewModel);
    }

    private RegisterViewModel injectRegisterViewModel2(RegisterViewModel registerViewModel) {
        // Each getter result is checked first: a null throws NullPointerException with this
        // message before the field is set, so a failing getter leaves the fields before it already
        // filled.
        BaseViewModel_MembersInjector.injectPurchaseRepository(registerViewModel, Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementRepository(registerViewModel, Preconditions.checkNotNull(appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(registerViewModel, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectStartUpRepository(registerViewModel, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectResourceProvider(registerViewModel, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(registerViewModel, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLoginType(registerViewModel, Preconditions.checkNotNull(appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
        // The credentials field is filled from the secure credentials manager getter.
        BaseViewModel_MembersInjector.injectCredentialsManager(registerViewModel, Preconditions.checkNotNull(appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthenticationApiClient(registerViewModel, Preconditions.checkNotNull(appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthRepository(registerViewModel, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectGetProfileInteractor(registerViewModel, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectFeatureFlagDataSource(registerViewModel, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalyticsManager(registerViewModel, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectWatchlistDataSource(registerViewModel, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectResumePlayRepository(registerViewModel, Preconditions.checkNotNull(appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(registerViewModel, Preconditions.checkNotNull(appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
        // The register view model's own auth repository, shared preferences and start-up
        // repository fields are filled from the same getters again, after the base fields.
        BaseRegisterViewModel_MembersInjector.injectAuthRepository(registerViewModel, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseRegisterViewModel_MembersInjector.injectSharedPrefDataSource(registerViewModel, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseRegisterViewModel_MembersInjector.injectStartUpRepository(registerViewModel, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
        // Returns the same, now injected, instance.
        return registerViewModel;
    }

    /**
     * One-shot builder whose only input is the AppComponent.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponentParam) {
            // A null argument fails here at once with NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        public RegisterActivityComponent build() {
            // Throws IllegalStateException if appComponent was never set.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerRegisterActivityComponent(appComponent);
        }
    }
}
