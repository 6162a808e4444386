package com.welmeren.common.presentation.logout;

import com.welmeren.common.data.repositories.AuthRepository;

public final class BaseLogoutViewModel_MembersInjector {
    /**
     * Fills logoutAuthRepository, the field logout() reads, so this must run before logout is called.
     */
    public static void injectAuthRepository(BaseLogoutViewModel instance, AuthRepository authRepository) {
        instance.logoutAuthRepository = authRepository;
    }
}
