/*
 * Builds the component that injects BasicTilesFragment from an AppComponent. The builder insists
 * on the app component and rejects both null and a missing value. inject asks the app component
 * for the feature flags, player manager and account source, and checks each for null before
 * passing it to the matching setter.
 */
package com.welmeren.presentation.sections.tiles;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerBasicTilesComponent implements BasicTilesComponent {
  private final AppComponent appComponent;

  private DaggerBasicTilesComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BasicTilesFragment basicTilesFragment) {
    injectBasicTilesFragment(basicTilesFragment);
  }

  private BasicTilesFragment injectBasicTilesFragment(BasicTilesFragment instance) {
    // Each dependency is fetched anew from appComponent on every inject; a null return fails here
    // with the given message instead of later inside the fragment.
    BasicTilesFragment_MembersInjector.injectFeatureFlagDataSource(instance, Preconditions.checkNotNull(appComponent.getFeatureFlagDataSource(), "Cannot return null from a non-@Nullable component method"));
    BasicTilesFragment_MembersInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNull(appComponent.getExternalPlayerManager(), "Cannot return null from a non-@Nullable component method"));
    BasicTilesFragment_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.getAccountDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BasicTilesComponent build() {
      // Throws if appComponent was never set, so build cannot produce a component without its
      // source.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBasicTilesComponent(appComponent);
    }
  }
}
