/*
 * Builds the AppDatabase by passing a Context from the injected provider to
 * AppModule.provideAppDatabase each time get() is called. Nothing is cached in this class, so
 * every call reaches the module again. The static provideAppDatabase can be used directly when a
 * caller already holds a module and a Context.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppDatabaseFactory(AppModule appModule,
      Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(appModule, contextProvider.get());
  }

  public static AppModule_ProvideAppDatabaseFactory create(AppModule appModule,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppDatabaseFactory(appModule, contextProvider);
  }

  public static AppDatabase provideAppDatabase(AppModule instance, Context context) {
    // A null from the module becomes a NullPointerException carrying this message rather than
    // being handed to the injection target.
    return Preconditions.checkNotNull(instance.provideAppDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
