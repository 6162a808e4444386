/*
 * Injects a RadioFragment's account data source and resource provider, both taken from an
 * AppComponent that is set through the Builder.
 */
package com.welmeren.presentation.details;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerRadioFragmentComponent implements RadioFragmentComponent {
  private final AppComponent appComponent;

  private DaggerRadioFragmentComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
		return new Builder();
	}

  @Override
public void inject(RadioFragment fragment) {
    injectMembers(fragment);
  }

  /**
   * The account data source is set first, then the resource provider. A null from either
   * AppComponent getter throws with the given message before that field is set.
   */
  private RadioFragment injectMembers(RadioFragment instance) {
    RadioFragment_MembersInjector.injectAccountDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAccountDataSource(),
            "Cannot return null from a non-@Nullable component method"));
    RadioFragment_MembersInjector.injectResourceProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.getResourceProvider(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // A null AppComponent is rejected here, at set time, rather than in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RadioFragmentComponent build() {
      // Throws if setAppComponent was never called, so build cannot produce a component without
      // its AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRadioFragmentComponent(appComponent);
    }
  }
}
