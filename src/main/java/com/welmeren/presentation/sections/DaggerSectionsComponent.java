/*
 * Builds the sections injector from an AppComponent and uses it to fill a SectionsFragment with
 * the feature-flag data source and external player manager that the AppComponent provides. Callers
 * get a Builder from builder(), must pass appComponent, call build(), and then call inject.
 */
package com.welmeren.presentation.sections;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerSectionsComponent implements SectionsComponent {
    private final AppComponent appComponent;

    private DaggerSectionsComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(SectionsFragment sectionsFragment) {
        injectSectionsFragment(sectionsFragment);
    }

    /**
     * Each dependency is fetched from appComponent again on every inject call and checked for
     * null, so a null from the parent fails here instead of later inside the fragment.
     */
    private SectionsFragment injectSectionsFragment(SectionsFragment sectionsFragment) {
        SectionsFragment_MembersInjector.injectFeatureFlagDataSource(sectionsFragment,
                Preconditions.checkNotNull(appComponent.featureFlagDataSource(),
                        "Cannot return null from a non-@Nullable component method"));
        SectionsFragment_MembersInjector.injectExternalPlayerManager(sectionsFragment,
                Preconditions.checkNotNull(appComponent.externalPlayerManager(),
                        "Cannot return null from a non-@Nullable component method"));
        return sectionsFragment;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {}

        public Builder appComponent(AppComponent appComponent) {
            // A null argument is rejected at once rather than at build time.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SectionsComponent build() {
            // Fails if appComponent was never called, because every injection reads from
            // appComponent.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSectionsComponent(appComponent);
        }
    }
}
