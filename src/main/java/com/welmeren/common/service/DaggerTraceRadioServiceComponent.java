/*
 * Builds the injector for RadioServiceBase from an AppComponent. The Builder must receive an
 * AppComponent before build. Each inject call then asks that component for every dependency the
 * service needs and hands it to the service's members injector.
 */
package com.welmeren.common.service;

import com.welmeren.common.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerTraceRadioServiceComponent implements TraceRadioServiceComponent {
  private final AppComponent appComponent;

  /**
   * The constructor is private, so instances come only from Builder.build.
   */
  private DaggerTraceRadioServiceComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RadioServiceBase radioServiceBase) {
    injectRadioServiceBase(radioServiceBase);
  }

  /**
   * Each provision method is called again on every inject. A null result fails through
   * Preconditions.checkNotNull with the message shown, before the service receives it.
   */
  private RadioServiceBase injectRadioServiceBase(RadioServiceBase instance) {
    RadioServiceBase_MembersInjector.injectPlayerManager(instance, Preconditions.checkNotNull(appComponent.playerManager(), "Cannot return null from a non-@Nullable component method"));
    RadioServiceBase_MembersInjector.injectAccountDataSource(instance, Preconditions.checkNotNull(appComponent.accountDataSource(), "Cannot return null from a non-@Nullable component method"));
    RadioServiceBase_MembersInjector.injectAnalyticsManager(instance, Preconditions.checkNotNull(appComponent.analyticsManager(), "Cannot return null from a non-@Nullable component method"));
    RadioServiceBase_MembersInjector.injectRadioRepository(instance, Preconditions.checkNotNull(appComponent.radioRepository(), "Cannot return null from a non-@Nullable component method"));
    RadioServiceBase_MembersInjector.injectRadioMetadataProvider(instance, Preconditions.checkNotNull(appComponent.radioMetadataProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // A null component is rejected at once instead of at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TraceRadioServiceComponent build() {
      // This throws if setAppComponent was never called, so build never returns a component
      // without an AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTraceRadioServiceComponent(appComponent);
    }
  }
}
