/*
 * Injection component built from an AppComponent, which is its only state and the source of every
 * dependency it hands out. A caller gets one through builder(), sets the AppComponent, calls
 * build(), then calls injectFragment, which asks the AppComponent for four dependencies and writes
 * them into the fragment's fields. injectActivity sets nothing.
 */
package com.welmeren.common.presentation.login;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerMmAuthActivityComponent implements MmAuthActivityComponent {
    private final AppComponent appComponent;

    private DaggerMmAuthActivityComponent(AppComponent appComponentBuilder) {
        this.appComponent = appComponentBuilder;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectFragment(MmAuthLoginFragment fragment) {
        injectFragmentMembers(fragment);
    }

    @Override
    public void injectActivity(MmAuthLoginActivity activity) {
    }

    /**
     * Each getter result is checked before it is stored, so a null from AppComponent fails here
     * with NullPointerException instead of later inside the fragment; the dependencies are
     * requested again on every call.
     */
    private MmAuthLoginFragment injectFragmentMembers(MmAuthLoginFragment instance) {
        MmAuthLoginFragment_MembersInjector.injectAuthRepository(instance,
                Preconditions.checkNotNull(this.appComponent.getAuthRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        MmAuthLoginFragment_MembersInjector.injectAccountDataSource(instance,
                Preconditions.checkNotNull(this.appComponent.getAccountDataSource(),
                        "Cannot return null from a non-@Nullable component method"));
        MmAuthLoginFragment_MembersInjector.injectSharedPrefDataSource(instance,
                Preconditions.checkNotNull(this.appComponent.getSharedPrefDataSource(),
                        "Cannot return null from a non-@Nullable component method"));
        MmAuthLoginFragment_MembersInjector.injectClientConfigDataSource(instance,
                Preconditions.checkNotNull(this.appComponent.getClientConfigDataSource(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent dataSourcesComponentBuilder) {
            // A null argument fails at once rather than at build time.
            this.appComponent = Preconditions.checkNotNull(dataSourcesComponentBuilder);
            return this;
        }

        public MmAuthActivityComponent build() {
            // Throws if appComponent was never set, so a component cannot exist without a source
            // of dependencies.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMmAuthActivityComponent(appComponent);
        }
    }
}
