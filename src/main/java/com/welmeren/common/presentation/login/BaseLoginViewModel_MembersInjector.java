/*
 * Static setters that assign four dependencies straight into BaseLoginViewModel fields,
 * independent of each other and of call order. Because the declared type is BaseLoginViewModel,
 * the repository and preference setters fill the fields BaseLoginViewModel declares itself,
 * separate from the same-named ones set through BaseViewModel_MembersInjector.
 */
package com.welmeren.common.presentation.login;

import android.net.wifi.WifiManager;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;

public final class BaseLoginViewModel_MembersInjector {
    public static void injectAuthRepository(BaseLoginViewModel baseLoginViewModel, AuthRepository authRepository) {
        baseLoginViewModel.authRepository = authRepository;
    }

    public static void injectPurchaseRepository(BaseLoginViewModel baseLoginViewModel, PurchaseRepository purchaseRepository) {
        baseLoginViewModel.purchaseRepository = purchaseRepository;
    }

    public static void injectSharedPrefDataSource(BaseLoginViewModel baseLoginViewModel, SharedPrefDataSource sharedPrefDataSource) {
        baseLoginViewModel.sharedPrefDataSource = sharedPrefDataSource;
    }

    /**
     * wifiManager has package access only, so this injector must stay in the same package.
     */
    public static void injectWifiManager(BaseLoginViewModel baseLoginViewModel, WifiManager wifiManager) {
        baseLoginViewModel.wifiManager = wifiManager;
    }
}
