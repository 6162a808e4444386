/*
 * Wires LoginActivityComponent's inject methods to a single AppComponent. Each public inject call
 * forwards to a private helper. The helper asks appComponent for every dependency, checks that it
 * is not null, and writes it into the target through the per-class MembersInjector helpers.
 * Builder is the only way to create an instance, and it refuses to build until a non-null
 * AppComponent has been set. No other state is kept, so every injection asks appComponent again
 * for each dependency. Inside each helper, the writes for BaseViewModel fields come first, then
 * those of the intermediate base class, then the concrete class's own.
 */
package com.welmeren.presentation.login;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.login.BaseLoginViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

import dagger.internal.Preconditions;

/**
 * Also implements the inject overloads for SectionsViewModel and LiveEventsViewModel, which come
 * from a supertype of LoginActivityComponent. Nothing is cached, so inject may be called
 * repeatedly and on any matching target.
 */
public final class DaggerLoginActivityComponent implements LoginActivityComponent {
    /**
     * Sole source of dependencies. It is set once by the constructor and never replaced, so a
     * component built over one AppComponent always serves that one.
     */
    private final AppComponent appComponent;

    /**
     * Private so that instances come only from Builder.build(), which has already rejected a
     * missing AppComponent.
     */
    private DaggerLoginActivityComponent(AppComponent appComponentParam) {
        appComponent = appComponentParam;
    }

    /**
     * Used as builder().appComponent(app).build(), as LoginActivity.initViews does.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The helper returns the same object it was given, and that value is dropped here because
     * injection changes the passed instance in place.
     */
    @Override
    public void inject(SectionsViewModel sectionsViewModel) {
        injectSectionsViewModel2(sectionsViewModel);
    }

    /**
     * Same forwarding as above: the LiveEventsViewModel gets the BaseViewModel set plus its live
     * events repository.
     */
    @Override
    public void inject(LiveEventsViewModel liveEventsViewModel) {
        injectLiveEventsViewModel2(liveEventsViewModel);
    }

    /**
     * Reached from LoginViewModel.inject, which casts the activity component to
     * LoginActivityComponent before calling this.
     */
    @Override
    public void inject(LoginViewModel loginViewModel) {
        injectLoginViewModel2(loginViewModel);
    }

    /**
     * Reached from LoginFragment.onAttach, so the fragment's feature flag source is set before
     * onActivityCreated reads it.
     */
    @Override
    public void inject(LoginFragment loginFragment) {
        injectLoginFragment2(loginFragment);
    }

    /**
     * Fills the sixteen BaseViewModel fields, then the five BaseSectionsViewModel fields. Each
     * getter result goes through Preconditions.checkNotNull, which throws NullPointerException
     * with the given message if AppComponent returns null. The calls run in order, so a null
     * midway leaves the earlier fields set and the later ones untouched.
     */
    private SectionsViewModel injectSectionsViewModel2(SectionsViewModel sectionsViewModel) {
        BaseViewModel_MembersInjector.injectPurchaseRepository(sectionsViewModel, Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementRepository(sectionsViewModel, Preconditions.checkNotNull(appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(sectionsViewModel, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectStartUpRepository(sectionsViewModel, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectResourceProvider(sectionsViewModel, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(sectionsViewModel, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLoginType(sectionsViewModel, Preconditions.checkNotNull(appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
        // The injector and the getter have different names here (CredentialsManager versus
        // SecureCredentialsManager), so search for both when tracing where this value comes from.
        BaseViewModel_MembersInjector.injectCredentialsManager(sectionsViewModel, Preconditions.checkNotNull(appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthenticationApiClient(sectionsViewModel, Preconditions.checkNotNull(appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthRepository(sectionsViewModel, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
        // The getter is getProfileInteractor, while the injector says GetProfileInteractor; the
        // same name mismatch appears in the other two view model helpers.
        BaseViewModel_MembersInjector.injectGetProfileInteractor(sectionsViewModel, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectFeatureFlagDataSource(sectionsViewModel, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalyticsManager(sectionsViewModel, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectWatchlistDataSource(sectionsViewModel, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectResumePlayRepository(sectionsViewModel, Preconditions.checkNotNull(appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(sectionsViewModel, Preconditions.checkNotNull(appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
        // From here on the writes target fields declared by BaseSectionsViewModel. They follow the
        // base ones, going down the class hierarchy.
        BaseSectionsViewModel_MembersInjector.injectSectionsRepository(sectionsViewModel, Preconditions.checkNotNull(appComponent.getSectionsRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(sectionsViewModel, Preconditions.checkNotNull(appComponent.getSectionsInteractor(), "Cannot return null from a non-@Nullable component method"));
        BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(sectionsViewModel, Preconditions.checkNotNull(appComponent.getShowInteractor(), "Cannot return null from a non-@Nullable component method"));
        BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(sectionsViewModel, Preconditions.checkNotNull(appComponent.getUserAllowedToWatchInteractor(), "Cannot return null from a non-@Nullable component method"));
        BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(sectionsViewModel, Preconditions.checkNotNull(appComponent.getObserveUserIdInteractor(), "Cannot return null from a non-@Nullable component method"));
        return sectionsViewModel;
    }

    /**
     * Same sixteen BaseViewModel writes as the sections helper, then the single
     * BaseLiveEventsViewModel field. Order and null checks behave the same way.
     */
    private LiveEventsViewModel injectLiveEventsViewModel2(LiveEventsViewModel liveEventsViewModel) {
        BaseViewModel_MembersInjector.injectPurchaseRepository(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementRepository(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectStartUpRepository(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectResourceProvider(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLoginType(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectCredentialsManager(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthenticationApiClient(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthRepository(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectGetProfileInteractor(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectFeatureFlagDataSource(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalyticsManager(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectWatchlistDataSource(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectResumePlayRepository(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
        // The only field specific to live events. If getLiveEventsRepository returns null, all
        // base fields are already set when the NullPointerException is thrown.
        BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(liveEventsViewModel, Preconditions.checkNotNull(appComponent.getLiveEventsRepository(), "Cannot return null from a non-@Nullable component method"));
        return liveEventsViewModel;
    }

    /**
     * Fills BaseViewModel, then BaseLoginViewModel, then LoginViewModel fields. Several
     * dependencies are requested more than once because each class level gets its own write. For
     * example, getAuthRepository is asked at the BaseViewModel and BaseLoginViewModel levels, and
     * getStartUpRepository and getClientConfigDataSource at the BaseViewModel and LoginViewModel
     * levels.
     */
    private LoginViewModel injectLoginViewModel2(LoginViewModel loginViewModel) {
        BaseViewModel_MembersInjector.injectPurchaseRepository(loginViewModel, Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectEntitlementRepository(loginViewModel, Preconditions.checkNotNull(appComponent.getEntitlementRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAccountDataSource(loginViewModel, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectStartUpRepository(loginViewModel, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectResourceProvider(loginViewModel, Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectSharedPrefDataSource(loginViewModel, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectLoginType(loginViewModel, Preconditions.checkNotNull(appComponent.getLoginType(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectCredentialsManager(loginViewModel, Preconditions.checkNotNull(appComponent.getSecureCredentialsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthenticationApiClient(loginViewModel, Preconditions.checkNotNull(appComponent.getAuthenticationApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAuthRepository(loginViewModel, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectGetProfileInteractor(loginViewModel, Preconditions.checkNotNull(appComponent.getProfileInteractor(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectFeatureFlagDataSource(loginViewModel, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectAnalyticsManager(loginViewModel, Preconditions.checkNotNull(appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectWatchlistDataSource(loginViewModel, Preconditions.checkNotNull(appComponent.getWatchlistDataSource(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectResumePlayRepository(loginViewModel, Preconditions.checkNotNull(appComponent.getResumePlayRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseViewModel_MembersInjector.injectClientConfigDataSource(loginViewModel, Preconditions.checkNotNull(appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
        // Second request for the auth, purchase and shared preference dependencies, this time for
        // BaseLoginViewModel's injector. Whether these are the same instances as the base ones
        // depends on what AppComponent returns.
        BaseLoginViewModel_MembersInjector.injectAuthRepository(loginViewModel, Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseLoginViewModel_MembersInjector.injectPurchaseRepository(loginViewModel, Preconditions.checkNotNull(appComponent.getPurchaseRepository(), "Cannot return null from a non-@Nullable component method"));
        BaseLoginViewModel_MembersInjector.injectSharedPrefDataSource(loginViewModel, Preconditions.checkNotNull(appComponent.getSharedPrefDataSource(), "Cannot return null from a non-@Nullable component method"));
        // The Wi-Fi manager is asked for only in the login helper; the sections and live events
        // helpers never request it.
        BaseLoginViewModel_MembersInjector.injectWifiManager(loginViewModel, Preconditions.checkNotNull(appComponent.getWifiManager(), "Cannot return null from a non-@Nullable component method"));
        // Last two writes go through LoginViewModel_MembersInjector, the level of the concrete
        // class, after all base-class writes.
        LoginViewModel_MembersInjector.injectStartUpRepository(loginViewModel, Preconditions.checkNotNull(appComponent.getStartUpRepository(), "Cannot return null from a non-@Nullable component method"));
        LoginViewModel_MembersInjector.injectClientConfigDataSource(loginViewModel, Preconditions.checkNotNull(appComponent.getClientConfigDataSource(), "Cannot return null from a non-@Nullable component method"));
        return loginViewModel;
    }

    /**
     * The fragment gets a single dependency here. Its views come from view binding and its view
     * model from a separate lookup.
     */
    private LoginFragment injectLoginFragment2(LoginFragment loginFragment) {
        LoginFragment_MembersInjector.injectFeatureFlagDataSource(loginFragment, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
        return loginFragment;
    }

    /**
     * Collects the one required input. Each build() call creates a new component over whatever
     * AppComponent is stored at that moment.
     */
    public static final class Builder {
        /**
         * Null until appComponent(...) is called; build() checks it.
         */
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects null at once with a NullPointerException, so the failure points at this call
         * rather than at a later injection. Returns this for chaining.
         */
        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Throws IllegalStateException if appComponent(...) was never called, instead of creating
         * a component whose every injection would fail.
         */
        public LoginActivityComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerLoginActivityComponent(appComponent);
        }
    }
}
