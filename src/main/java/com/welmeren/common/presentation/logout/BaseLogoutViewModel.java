package com.welmeren.common.presentation.logout;

import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.presentation.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseLogoutViewModel extends BaseViewModel {

    AuthRepository logoutAuthRepository;

    /**
     * The logout call runs on Schedulers.io() and the listener is notified on the main thread. The
     * subscription is handed to addSubscription.
     */
    public void logout(LogoutListener logoutListener) {
        addDisposable(logoutAuthRepository.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loggedOut -> notifyLogout(logoutListener, loggedOut)));
    }

    /**
     * The Boolean result is ignored, so the listener fires whether logout reports true or false.
     */
    private static void notifyLogout(LogoutListener logoutListener, Boolean unused) throws Exception {
        logoutListener.onLogout();
    }

    public interface LogoutListener {
        void onLogout();
    }
}
