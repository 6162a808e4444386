/*
 * Static setters, one for each @Inject field of BaseShowViewModel, each storing a single
 * dependency on the given instance. Most of those fields are package-private, so this class works
 * only from the same package. Each method writes a different field, so the call order does not
 * matter.
 */
package com.welmeren.common.presentation.show;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;

public final class BaseShowViewModel_MembersInjector
{
    public static void injectDownloadsRepository(BaseShowViewModel instance,
                                                 DownloadsRepository downloadsRepository) {
        instance.downloadsRepository = downloadsRepository;
    }

    public static void injectDownloadTracker(BaseShowViewModel instance,
                                             DownloadTracker downloadTracker) {
        instance.downloadTracker = downloadTracker;
    }

    public static void injectResourceProvider(BaseShowViewModel instance,
                                              ResourceProvider resourceProvider) {
        // The injected provider is stored in showResourceProvider.
        instance.showResourceProvider = resourceProvider;
    }

    /**
     * Fills accountDataSource3, which backs doNothing and the entitlement flags that getShow sets.
     */
    public static void injectAccountDataSource(BaseShowViewModel instance,
                                               AccountDataSource accountDataSource) {
        instance.accountDataSource3 = accountDataSource;
    }

    /**
     * Fills authRepository5, which updateActions reads for SUBSCRIBE_ACTION.
     */
    public static void injectAuthRepository(BaseShowViewModel instance,
                                            AuthRepository authRepository) {
        instance.authRepository5 = authRepository;
    }

    public static void injectShowRepository(BaseShowViewModel instance,
                                            ShowRepository showRepository) {
        instance.showRepository = showRepository;
    }

    public static void injectGetShowInteractor(BaseShowViewModel instance,
                                               GetShowInteractor getShowInteractor) {
        instance.getShowInteractor = getShowInteractor;
    }
}
