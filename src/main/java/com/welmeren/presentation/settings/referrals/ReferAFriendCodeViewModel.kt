/*
 * Fetches the user's referral code and the total count of referrals from SaaSquatchRepo. It
 * publishes them, or a localized error text, through LiveData that ReferCodeFragment observes.
 * Loading starts as soon as injection finishes. Both requests subscribe on the IO scheduler and
 * share one CompositeDisposable, which is cleared with the view model.
 */
package com.welmeren.presentation.settings.referrals

import androidx.lifecycle.MutableLiveData
import com.welmeren.common.data.datasources.SaaSquatchRepo
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralCode
import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.base.BaseViewModel
import com.fennozo.tv.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ReferAFriendCodeViewModel : BaseViewModel() {

    private val errorMessage = MutableLiveData<String>()
    private val referralCode = MutableLiveData<SaaSquatchReferralCode>()
    private val signupCount = MutableLiveData<Int>()
    @Inject lateinit var saaSquatchRepo: SaaSquatchRepo
    private val disposables = CompositeDisposable()

    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    fun getReferralCode(): MutableLiveData<SaaSquatchReferralCode> {
        return referralCode
    }

    fun getSignupCount(): MutableLiveData<Int> {
        return signupCount
    }

    override fun inject(component: SSActivityComponent) {
        (component as ReferAFriendActivityComponent).inject(this)
        // loadData needs saaSquatchRepo, which the inject call above sets, so it must run after
        // injection.
        loadData()
    }

    fun loadData() {
        // There is no observeOn, so results arrive on an IO thread; postValue is used for that
        // reason instead of setValue.
        disposables.add(saaSquatchRepo.fetchReferralCode().subscribeOn(Schedulers.io())
                .subscribe({ referralCode.postValue(it) },
                        {
                            it.printStackTrace()
                            // Both requests post the same generic text on failure, so an observer
                            // cannot tell which one failed.
                            errorMessage.postValue(resourceProvider.getLocalizedString(R.string.unknown_error))
                        }))
        // Only page 1 is fetched, and only paginationInfo.total is used, so the page's own entries
        // are ignored.
        disposables.add(saaSquatchRepo.getReferralsList(1).subscribeOn(Schedulers.io())
            .subscribe({
                signupCount.postValue(it.paginationInfo.total)
            },
                {
                    it.printStackTrace()
                    errorMessage.postValue(resourceProvider.getLocalizedString(R.string.unknown_error))
                }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending subscriptions keeps late responses from posting to LiveData after the
        // view model is gone.
        disposables.clear()
    }
}
