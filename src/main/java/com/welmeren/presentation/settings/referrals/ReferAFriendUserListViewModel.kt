/*
 * Exposes the users a person has referred as a PagedList, backed by a page-keyed data source over
 * SaaSquatchRepo.getReferralsList, whose keys are page numbers starting at 1. Injection triggers
 * loadReferrals, which builds the source, the paging config and the list together and posts the
 * list to referralsList. Network calls subscribe on the IO scheduler and share a
 * CompositeDisposable. Paging work runs on a single-thread executor, and change notifications run
 * on the main looper. Clearing the view model disposes pending requests and shuts the executor
 * down.
 */
package com.welmeren.presentation.settings.referrals

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.google.android.gms.common.util.concurrent.HandlerExecutor
import com.welmeren.common.data.datasources.SaaSquatchRepo
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralsUser
import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.base.BaseViewModel
import com.fennozo.tv.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import javax.inject.Inject

class ReferAFriendUserListViewModel : BaseViewModel() {

    @Inject lateinit var saaSquatchRepo: SaaSquatchRepo
    private val referralsList = MutableLiveData<PagedList<SaaSquatchReferralsUser>>()
    private val errorMessage = MutableLiveData<String>()
    private val disposables = CompositeDisposable()
    /**
     * With one thread, paging loads for this list run one at a time. The executor lives as long as
     * the view model.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    fun getReferralsList(): MutableLiveData<PagedList<SaaSquatchReferralsUser>> {
        return referralsList
    }

    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    override fun inject(component: SSActivityComponent) {
        (component as ReferAFriendActivityComponent).inject(this)
        // loadReferrals uses saaSquatchRepo, so it can only run once the injection above has set
        // it.
        loadReferrals()
    }

    fun loadReferrals() {
        val dataSourceFactory = object : PageKeyedDataSource<Int, SaaSquatchReferralsUser>() {
            // Left empty because page 1 is the first page. The previous key 0 given in loadInitial
            // has nothing before it.
            override fun loadBefore(params: LoadParams<Int>,
                           callback: LoadCallback<Int, SaaSquatchReferralsUser>) {

            }

            override fun loadInitial(params: LoadInitialParams<Int>,
                           callback: LoadInitialCallback<Int, SaaSquatchReferralsUser>) {
                // Position 0 and totalCount set to the server's total size the list up front when
                // placeholders are on. For example, a total of 25 gives 25 slots, with
                // not-yet-loaded ones as null.
                disposables.add(saaSquatchRepo.getReferralsList(1).subscribeOn(Schedulers.io())
                    .subscribe({
                        // page 1 is loaded here, so the next page key is 2
                        callback.onResult(it.referrals, 0, it.paginationInfo.total, 0, 2)
                    },
                        {
                            it.printStackTrace()
                            errorMessage.postValue(resourceProvider.getLocalizedString(R.string.unknown_error))
                        }))
            }

            override fun loadAfter(params: LoadParams<Int>,
                           callback: LoadCallback<Int, SaaSquatchReferralsUser>) {
                disposables.add(
                    saaSquatchRepo.getReferralsList(params.key).subscribeOn(Schedulers.io())
                        .subscribe({
                            // Keys advance by one per page. Loading key 2 hands back 3 as the next
                            // key, and so on.
                            callback.onResult(it.referrals, params.key + 1)
                        },
                            {
                                it.printStackTrace()
                                errorMessage.postValue(resourceProvider.getLocalizedString(R.string.unknown_error))
                            }))
            }
        }

        // Page size, prefetch distance and initial hint are all 10, so the next page is requested
        // once the user is within 10 items of the loaded end. Placeholders depend on the
        // totalCount passed in loadInitial.
        val config = PagedList.Config.Builder().setPageSize(10)
            .setPrefetchDistance(10)
            .setInitialLoadSizeHint(10)
            .setEnablePlaceholders(true).build()

        // Data source loads are dispatched on fetchExecutor. List updates are delivered on the
        // main thread through HandlerExecutor, where UI observers expect them.
        val myPagedListAdapter = PagedList.Builder(dataSourceFactory, config).setFetchExecutor(
            fetchExecutor)
            .setNotifyExecutor(HandlerExecutor(Looper.getMainLooper())).build()

        // postValue hands the list to observers on the main thread whichever thread calls
        // loadReferrals.
        referralsList.postValue(myPagedListAdapter)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        // Stops the executor from taking further paging work once the list's owner is gone.
        fetchExecutor.shutdown()
    }
}
