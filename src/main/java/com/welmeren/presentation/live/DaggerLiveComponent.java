/*
 * Component that gives a LiveFragment the external player manager from the application-wide
 * AppComponent. The builder must receive an AppComponent before build, and each inject call asks
 * the AppComponent again for the manager.
 */
package com.welmeren.presentation.live;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerLiveComponent implements LiveComponent {
  private final AppComponent appComponent;

  private DaggerLiveComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LiveFragment liveFragment) {
    injectLiveFragment(liveFragment);
  }

  private LiveFragment injectLiveFragment(LiveFragment instance) {
    // If getExternalPlayerManager returns null, this fails with a NullPointerException carrying
    // the message, so null is never injected.
    LiveFragment_MembersInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNull(appComponent.getExternalPlayerManager(), "Cannot return null from a non-@Nullable component method"));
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

    public LiveComponent build() {
      // build fails with IllegalStateException if appComponent was never set.
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      return new DaggerLiveComponent(this.appComponent);
    }
  }
}
