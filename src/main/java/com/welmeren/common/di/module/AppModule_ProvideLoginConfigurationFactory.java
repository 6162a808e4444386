/*
 * Supplies the LoginConfiguration that AppModule.provideLoginConfiguration returns. It needs no
 * other dependency, so get() simply forwards to the static method. A null configuration throws
 * NullPointerException rather than being injected.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.presentation.configuration.LoginConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLoginConfigurationFactory implements Factory<LoginConfiguration> {
  private AppModule appModule;

  public AppModule_ProvideLoginConfigurationFactory(
      AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public LoginConfiguration get() {
    return provideLoginConfiguration(appModule);
  }

  public static LoginConfiguration provideLoginConfiguration(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
