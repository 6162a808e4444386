/*
 * Builds the download service's injector on top of an AppComponent. The builder takes the parent
 * component, build() checks that it was set, and inject() copies the player manager, downloads
 * repository and analytics manager from the parent onto the service. Nothing is cached here, so
 * each inject call asks the parent for all three again.
 */
package com.welmeren.common.di.component;

import com.welmeren.common.service.DownloadVideoService;
import com.welmeren.common.service.DownloadVideoService_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerDownloadVideoServiceComponent implements DownloadVideoServiceComponent {
  private final AppComponent appComponent;

  private DaggerDownloadVideoServiceComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(DownloadVideoService downloadVideoService) {
    injectDownloadVideoService(downloadVideoService);
  }

  /**
   * Each parent result is null-checked before assignment, so a parent returning null fails here
   * with a NullPointerException instead of later inside the service.
   */
  private DownloadVideoService injectDownloadVideoService(DownloadVideoService instance) {
    DownloadVideoService_MembersInjector.injectExoPlayerManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getExoPlayerManager(),
            "Cannot return null from a non-@Nullable component method"));
    DownloadVideoService_MembersInjector.injectDownloadsRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDownloadsRepository(),
            "Cannot return null from a non-@Nullable component method"));
    DownloadVideoService_MembersInjector.injectAnalyticsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAnalyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public Builder setAppComponent(AppComponent app) {
      // Rejects a null component immediately, before build() is ever reached.
      this.appComponent = Preconditions.checkNotNull(app);
      return this;
    }

    public DownloadVideoServiceComponent build() {
      // Throws IllegalStateException if setAppComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDownloadVideoServiceComponent(appComponent);
    }
  }
}
