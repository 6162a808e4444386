/*
 * Exposes the stored user ID as LiveData by delegating to SharedPrefDataSource.
 */
package com.welmeren.common.interactor;

import androidx.lifecycle.LiveData;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

public class ObserveUserIdInteractor {

    private final SharedPrefDataSource sharedPrefDataSource;

    public ObserveUserIdInteractor(SharedPrefDataSource sharedPrefDataSource) {
        this.sharedPrefDataSource = sharedPrefDataSource;
    }

    /**
     * Passes null as the first argument and forwards notifyCurrentValue unchanged. What either one
     * does is decided by observeUserId in the data source.
     */
    public LiveData<String> observeUserId(boolean notifyCurrentValue) {
        return sharedPrefDataSource.observeUserId(null, notifyCurrentValue);
    }
}
