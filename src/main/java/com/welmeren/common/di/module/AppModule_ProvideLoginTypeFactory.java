/*
 * Returns the LoginType chosen by AppModule.provideLoginType, with no inputs beyond the module
 * itself. The static method rejects a null LoginType with NullPointerException, so injected code
 * never receives null from here.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.presentation.configuration.LoginType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLoginTypeFactory implements Factory<LoginType> {
  private AppModule appModule;

  public AppModule_ProvideLoginTypeFactory(
      AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public LoginType get() {
    return provideLoginType(appModule);
  }

  public static LoginType provideLoginType(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
