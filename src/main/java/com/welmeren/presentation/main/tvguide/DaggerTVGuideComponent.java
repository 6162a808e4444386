/*
 * Builds the TV guide fragment's component from an AppComponent and uses it to fill the fragment's
 * external player manager. Callers go through builder(), setAppComponent and build in that order.
 * build rejects a missing AppComponent, and injection rejects a null player manager returned by
 * the AppComponent, using the quoted message.
 */
package com.welmeren.presentation.main.tvguide;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerTVGuideComponent implements TVGuideComponent {
  private final AppComponent appComponent;

  private DaggerTVGuideComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectTVGuideFragment(TVGuideFragment tvGuideFragment) {
    injectTVGuideFragmentMembers(tvGuideFragment);
  }

  private TVGuideFragment injectTVGuideFragmentMembers(TVGuideFragment instance) {
    TVGuideFragment_MembersInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNull(appComponent.getExternalPlayerManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // A null component is rejected here, before build is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TVGuideComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTVGuideComponent(appComponent);
    }
  }
}
