/*
 * Login view model that sends a username and password to AuthRepository, turns the returned
 * AuthStatusSS into a LiveData update, and on success goes on to fetch subscriptions for the
 * stored user id. Observers read outcomes through getAuthStatus; only postValue is used, so
 * updates may be posted from any thread. Each login subscription is held in a CompositeDisposable
 * that onCleared clears.
 */
package com.welmeren.common.presentation.login;

import android.net.wifi.WifiManager;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.AuthStatusSS;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.models.bfbs.BfbsResetPasswordResponse;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.presentation.base.BaseViewModel;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseLoginViewModel extends BaseViewModel {
    protected AuthRepository authRepository;
    protected PurchaseRepository purchaseRepository;

    WifiManager wifiManager;

    protected SharedPrefDataSource sharedPrefDataSource;

    private MutableLiveData<AuthStatusSS> authStatusLiveData = new MutableLiveData<>();

    private MutableLiveData<Object> resultLiveData = new MutableLiveData<>();
    private MutableLiveData<BfbsResetPasswordResponse> resetPasswordLiveData = new MutableLiveData<>();

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each call adds a new subscription without disposing earlier ones.
     */
    public void login(String username, String password) {
        disposables.add(
                authRepository.login(username, password)
                        .subscribe(this::checkAuthStatus, this::onUserLoadError));
    }

    private void checkAuthStatus(AuthStatusSS authStatusSS) throws Exception {
        // A status that is not successful stops here with an UnableToLoginException carrying that
        // status, so subscriptions are fetched only after a successful login.
        if (!authStatusSS.isSuccess()) throw new UnableToLoginException(authStatusSS);
        fetchSubscriptionsWithToken(sharedPrefDataSource.getUserId(), this::doNothing);
    }

    private void doNothing() {
        // Handed to fetchSubscriptionsWithToken as its callback; it posts a new AuthStatusSS built
        // from code "1000" rather than the status login returned.
        authStatusLiveData.postValue(new AuthStatusSS("1000"));
    }


    /**
     * Any throwable other than UnableToLoginException goes to the inherited handleError, and
     * observers of getAuthStatus receive nothing for it.
     */
    private void onUserLoadError(Throwable throwable) {
        if (throwable instanceof UnableToLoginException) { // only posts a status when genuine API based login error
            authStatusLiveData.postValue(((UnableToLoginException) throwable).getStatus());
        } else handleError(throwable);
    }

    public MutableLiveData<AuthStatusSS> getAuthStatus() {
        return authStatusLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes pending login subscriptions but leaves the container usable, unlike
        // dispose.
        disposables.clear();
    }
}
