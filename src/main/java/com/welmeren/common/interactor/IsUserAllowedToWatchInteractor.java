/*
 * Answers whether the current account holds at least one of the given entitlements by delegating
 * to AccountDataSource.
 */
package com.welmeren.common.interactor;

import com.welmeren.common.data.datasources.AccountDataSource;

import java.util.List;

/**
 * Checks whether the current user is allowed to watch a specific product
 */
public class IsUserAllowedToWatchInteractor {

    private final AccountDataSource accountDataSource;

    public IsUserAllowedToWatchInteractor(AccountDataSource accountDataSource) {
        this.accountDataSource = accountDataSource;
    }

    public boolean isAllowed(List<String> entitlementIds) {
        boolean allowed = false;
        // A null list means no access without querying the data source. An empty list is still
        // passed to hasEntitlement.
        if (entitlementIds != null) {
            allowed = accountDataSource.hasEntitlement(entitlementIds);
        }
        return allowed;
    }
}
