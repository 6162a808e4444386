/*
 * Component for LiveEventsFragment whose builder requires a non-null AppComponent. Its constructor
 * stores nothing, and inject sets no fields on the fragment.
 */
package com.welmeren.presentation.live;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerLiveEventsComponent implements LiveEventsComponent {
  private DaggerLiveEventsComponent(AppComponent appComponent) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LiveEventsFragment liveEventsFragment) {
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LiveEventsComponent build() {
      // build fails with IllegalStateException when appComponent was not set.
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      return new DaggerLiveEventsComponent(this.appComponent);
    }
  }
}
