/*
 * Runs the UI side of a subscription purchase. subscribe records the chosen product and either
 * starts login or turns on loading and posts the product id for an observer. The listener returned
 * by doNothing handles billing results: on completion it stores the purchase, submits the receipt
 * and reports analytics; on failure or cancel it clears loading. This object is passed as the
 * listener to both startLogin and submitReceipt, so onApiSubscriptionFetched is where a pending
 * product id is posted again. productId and purchaseCompleted carry state between these paths.
 */
package com.welmeren.common.presentation.subscribe;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.vending.billing.IabResult;
import com.billing.InAppPurchaseModel;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.InAppProductUiModel;

public abstract class BaseSubscriptionsViewModel extends BaseViewModel implements BaseViewModel.OnApiSubscriptionsFetchedListener {

    /**
     * Posted from subscribe and from onApiSubscriptionFetched, and in the empty-subscriptions case
     * the posted value can be null.
     */
    private MutableLiveData<String> selectedProductIdLiveData = new MutableLiveData<>();

    /**
     * Set by each subscribe call and cleared once a purchase completes, so a later fetch with
     * subscriptions present posts nothing.
     */
    private String productId;

    private boolean purchaseCompleted;

    /**
     * Set by BaseSubscriptionsViewModel_MembersInjector. It must be set before any listener
     * callback or fetch callback runs, since those dereference it.
     */
    AccountDataSource accountDataSource5;

    private SimpleSubscriptionsListener subscriptionsListener = new SimpleSubscriptionsListener() {
        @Override
        public void onPurchaseCompleted(InAppPurchaseModel inAppPurchaseModel) {
            super.onPurchaseCompleted(inAppPurchaseModel);
            // The flag is set and the pending id cleared before submitReceipt receives this object
            // as its listener.
            purchaseCompleted = true;
            productId = null;
            accountDataSource5.setInAppPurchaseModel(inAppPurchaseModel);
            submitReceipt(inAppPurchaseModel, BaseSubscriptionsViewModel.this);
            // Service of the purchased product, reported with the purchase
            String service = "";
            // The last product whose id matches wins, and with no match service stays empty. For
            // products A and B and a purchase of B, B's service is reported.
            for (InAppProductUiModel inAppProductUiModel: accountDataSource5.getSubscribeUiModel().getProducts()) {
                if (inAppProductUiModel.getProductId().equals(inAppPurchaseModel.getProductId())){
                    service = inAppProductUiModel.getService();
                }
            }
            analyticsManager.trackPurchase(inAppPurchaseModel,service);
        }

        @Override
        public void onPurchaseFailed(IabResult iabResult) {
            super.onPurchaseFailed(iabResult);
            loadingLiveData.postValue(false);
        }

        @Override
        public void onPurchaseCancelled() {
            super.onPurchaseCancelled();
            loadingLiveData.postValue(false);
        }
    };

    /**
     * The flag is reset and the product id recorded before branching, so that after login the
     * fetch callback can post the id again. The login branch neither shows loading nor posts a
     * product.
     */
    public void subscribe(InAppProductUiModel product, Activity activity, boolean userInitiated) {
        this.purchaseCompleted = false;
        this.productId = product.getProductId();
        if (requiresLogin()) {
            startLogin(activity, this,true, userInitiated);
        } else {
            loadingLiveData.postValue(true);
            selectedProductIdLiveData.postValue(product.getProductId());
            analyticsManager.trackProductViewed(product);
        }
    }
    @Override
    public void onApiSubscriptionFetched() {
        if (accountDataSource5.getSubscriptions().isEmpty()) {
            this.purchaseCompleted = false;
            selectedProductIdLiveData.postValue(productId);
        } else {
            if (!TextUtils.isEmpty(productId)){
                this.purchaseCompleted = false;
                selectedProductIdLiveData.postValue(productId);
            }
            onFinished();
        }
    }
    public MutableLiveData<String> getSelectedProductIdLiveData() {
        return selectedProductIdLiveData;
    }

    /**
     * Returns the single listener instance whose overrides above update this view model.
     */
    public SimpleSubscriptionsListener doNothing() {
        return subscriptionsListener;
    }

    public boolean isPurchaseCompleted() {
        return purchaseCompleted;
    }

}
