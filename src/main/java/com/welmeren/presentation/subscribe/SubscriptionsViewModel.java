package com.welmeren.presentation.subscribe;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.models.api.models.subscribe.InitialIapPage;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.models.InAppProductUiModel;
import com.welmeren.common.presentation.subscribe.BaseSubscriptionsViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * The subscriptions screen: the purchase to start, the selling points shown in turn, and whether
 * the user already holds a paid subscription.
 */
public class SubscriptionsViewModel extends BaseSubscriptionsViewModel {

    /**
     * One selling point per fade cycle of the screen (fade out and back in: 5 s).
     */
    private static final long SELLING_POINT_PERIOD_SECONDS = 5;

    private final MutableLiveData<String> sellingPointLiveData = new MutableLiveData<>();

    private String selectedSku;

    @Override
    public void inject(SSActivityComponent component) {
        ((SubscriptionsActivityComponent) component).inject(this);
        rotateSellingPoints();
    }

    /**
     * The upsell points of the initial subscribe page, the empty ones left out, posted in turn.
     */
    private void rotateSellingPoints() {
        if (getSubscribeUiModel() == null || getSubscribeUiModel().getInitialIapPage() == null) {
            return;
        }
        InitialIapPage page = getSubscribeUiModel().getInitialIapPage();
        List<String> points = new ArrayList<>();
        for (String point : new String[]{page.getUpsellPoint1(), page.getUpsellPoint2(),
                page.getUpsellPoint3(), page.getUpsellPoint4()}) {
            if (!TextUtils.isEmpty(point)) {
                points.add(point);
            }
        }
        if (points.isEmpty()) {
            return;
        }
        addDisposable(Observable.interval(0, SELLING_POINT_PERIOD_SECONDS, TimeUnit.SECONDS)
                .subscribe(tick -> sellingPointLiveData.postValue(points.get((int) (tick % points.size())))));
    }

    /**
     * The sku of the product to buy, posted once the user may purchase it.
     */
    public LiveData<String> getStartPurchaseLiveData() {
        return getSelectedProductIdLiveData();
    }

    public LiveData<String> getSellingPointLiveData() {
        return sellingPointLiveData;
    }

    /**
     * True when the user holds a subscription other than a free one.
     */
    public boolean hasActiveSubscription() {
        return !getAccountDataSource().hasOnlyFreeSubscriptions();
    }

    public void setSelectedSku(String sku) {
        this.selectedSku = sku;
    }

    public void startSubscription(InAppProductUiModel product, Activity activity, boolean userInitiated) {
        setSelectedSku(product.getSku());
        subscribe(product, activity, userInitiated);
    }

    public void trackEvent(String eventName, String eventProperties) {
        analyticsManager.trackCustomEvent(eventName, eventProperties);
    }
}
