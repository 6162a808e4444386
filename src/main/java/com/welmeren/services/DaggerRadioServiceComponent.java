/*
 * Builds the dependency component for RadioService from an AppComponent and fills the service's
 * injected fields. The Builder must receive a non-null AppComponent before build. inject then
 * pulls the player manager and three repositories from that component and writes each into the
 * service through RadioService_MembersInjector.
 */
package com.welmeren.services;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerRadioServiceComponent implements RadioServiceComponent {
  private final AppComponent appComponent;

  private DaggerRadioServiceComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RadioService service) {
    injectRadioService(service);
  }

  /**
   * Each provider result is checked for null, so a missing binding fails here with the message
   * shown rather than later inside the service.
   */
  private RadioService injectRadioService(RadioService instance) {
    RadioService_MembersInjector.injectPlayerManager(instance, Preconditions.checkNotNull(appComponent.exoPlayerManager(), "Cannot return null from a non-@Nullable component method"));
    RadioService_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNull(appComponent.streamRepository(), "Cannot return null from a non-@Nullable component method"));
    RadioService_MembersInjector.injectStartUpRepository(instance, Preconditions.checkNotNull(appComponent.startUpRepository(), "Cannot return null from a non-@Nullable component method"));
    RadioService_MembersInjector.injectYouboraRepository(instance, Preconditions.checkNotNull(appComponent.youboraRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here, at the call that passes it, rather than at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RadioServiceComponent build() {
      // Throws if appComponent(...) was never called, naming AppComponent as the missing
      // requirement.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRadioServiceComponent(appComponent);
    }
  }
}
