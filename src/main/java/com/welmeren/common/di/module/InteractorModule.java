/*
 * Builds interactor objects: each create method passes its dependencies unchanged into one
 * constructor and returns the new object. The factory classes in the same package call these
 * methods from their get(), so whatever a method returns is what those factories hand out.
 * Overriding a method in a subclass therefore changes what the factories produce. No state is
 * kept, so the methods can be called in any order and as often as needed, and in this class each
 * call yields a fresh object.
 */
package com.welmeren.common.di.module;

import com.auth0.android.authentication.AuthenticationAPIClient;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.interactor.GetProfileInteractor;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.interactor.IsUserAllowedToWatchInteractor;
import com.welmeren.common.interactor.ObserveUserIdInteractor;

public class InteractorModule {

    protected GetProfileInteractor createGetProfileInteractor(
            AuthenticationAPIClient authenticationAPIClient) {
        return new GetProfileInteractor(authenticationAPIClient);
    }

    protected IsUserAllowedToWatchInteractor createIsUserAllowedToWatchInteractor(
            AccountDataSource accountDataSource) {
        return new IsUserAllowedToWatchInteractor(accountDataSource);
    }

    /**
     * GetSectionsInteractor is the only interactor here that needs three sources. They are
     * forwarded in the constructor's own order: sections repository, feature flags, shared
     * preferences.
     */
    protected GetSectionsInteractor createGetSectionsInteractor(SectionsRepository sectionsRepository,
            FeatureFlagDataSource featureFlagDataSource,
            SharedPrefDataSource sharedPrefDataSource) {
        return new GetSectionsInteractor(sectionsRepository, featureFlagDataSource,
                sharedPrefDataSource);
    }

    protected GetShowInteractor createGetShowInteractor(ShowRepository showRepository) {
        return new GetShowInteractor(showRepository);
    }

    protected ObserveUserIdInteractor createObserveUserIdInteractor(
            SharedPrefDataSource sharedPrefDataSource) {
        return new ObserveUserIdInteractor(sharedPrefDataSource);
    }


}
