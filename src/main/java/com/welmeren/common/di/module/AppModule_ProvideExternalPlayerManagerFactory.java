/*
 * Produces the ExternalPlayerManager from the Application instance rather than a plain Context:
 * get() takes the Application from applicationProvider and passes it to
 * AppModule.provideExternalPlayerManager. The Application factory in this package produces that
 * exact type. Nothing is cached in this class, and a null result from the module raises
 * NullPointerException with the fixed message.
 */
package com.welmeren.common.di.module;

import android.app.Application;

import com.welmeren.common.presentation.player.ExternalPlayerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideExternalPlayerManagerFactory implements Factory<ExternalPlayerManager> {
  private final AppModule appModule;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideExternalPlayerManagerFactory(AppModule appModule,
      Provider<Application> applicationProvider) {
    this.appModule = appModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ExternalPlayerManager get() {
    return provideExternalPlayerManager(appModule, applicationProvider.get());
  }

  public static AppModule_ProvideExternalPlayerManagerFactory create(AppModule appModule,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideExternalPlayerManagerFactory(appModule, applicationProvider);
  }

  public static ExternalPlayerManager provideExternalPlayerManager(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideExternalPlayerManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
