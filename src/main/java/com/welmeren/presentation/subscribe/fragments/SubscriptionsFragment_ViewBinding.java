/*
 * Connects SubscriptionsFragment to its inflated layout. The constructor finds each required view
 * in the source hierarchy, casts it and assigns it straight into the fragment's package-private
 * fields. It also wires debounced click listeners from the subscribe button and the two link views
 * to the fragment's handlers. Those clickable views are kept so that unbind can remove their
 * listeners, null every field and then let the base class unbind.
 */
package com.welmeren.presentation.subscribe.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmeren.R;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;
import com.welmeren.presentation.subscribe.widgets.InAppProductsRecyclerView;

public class SubscriptionsFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses it as the sign that bindings are still
     * in place.
     */
    private SubscriptionsFragment fragment;

    /**
     * Kept only so unbind can detach the listener from the exact view it was set on.
     */
    private View subscribeButtonView;
    private View tvLink1View;
    private View tvLink2View;

    public SubscriptionsFragment_ViewBinding(SubscriptionsFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;

        // The quoted text names the field for the error raised when the view is missing or has a
        // different type.
        fragment.productsRecyclerV = Utils.findRequiredViewAsType(source, R.id.inAppProductsRecyclerV, "field 'productsRecyclerV'", InAppProductsRecyclerView.class);
        fragment.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
        fragment.subscriptionsTitle = Utils.findRequiredViewAsType(source, R.id.subscription_title, "field 'subscriptionsTitle'", TextView.class);
        fragment.rotatingSellingPoint = Utils.findRequiredViewAsType(source, R.id.rotating_selling_point, "field 'rotatingSellingPoint'", TextView.class);
        fragment.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);

        // Found once as a plain View so the same instance can be cast into the field, remembered
        // for unbind and given the click listener.
        View view = Utils.findRequiredView(source, R.id.subscribeBtn, "field 'subscribeBtn' and method 'onSubscriptionClick'");
        fragment.subscribeBtn = Utils.castView(view, R.id.subscribeBtn, "field 'subscribeBtn'", Button.class);
        subscribeButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
        // onSubscriptionClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onSubscriptionClick();
            }
        });

        fragment.freeTrialTextTv = Utils.findRequiredViewAsType(source, R.id.free_trial_text, "field 'freeTrialTextTv'", TextView.class);
        fragment.subscriptionsLoginTv = Utils.findRequiredViewAsType(source, R.id.subscriptions_login, "field 'subscriptionsLoginTv'", TextView.class);
        fragment.alreadyLoggedInGroup = Utils.findRequiredView(source, R.id.already_logged_in_group, "field 'alreadyLoggedInGroup'");
        fragment.tvAlreadySubscribed = Utils.findRequiredViewAsType(source, R.id.tv_already_subscribed, "field 'tvAlreadySubscribed'", TextView.class);

        // The view variable is reused for each clickable view, following the same find, cast,
        // remember and listen pattern as the button.
        view = Utils.findRequiredView(source, R.id.tvLink1, "field 'tvLink1' and method 'onTandCClick'");
        fragment.tvLink1 = Utils.castView(view, R.id.tvLink1, "field 'tvLink1'", TextView.class);
        tvLink1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onTandCClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLink2, "field 'tvLink2' and method 'onPrivacyClick'");
        fragment.tvLink2 = Utils.castView(view, R.id.tvLink2, "field 'tvLink2'", TextView.class);
        tvLink2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onPrivacyClick();
            }
        });
    }

    @Override
    public void unbind() {
        SubscriptionsFragment target = this.fragment;
        // A second call throws, because the first one set fragment to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.productsRecyclerV = null;
        target.tvDisclaimer = null;
        target.subscriptionsTitle = null;
        target.rotatingSellingPoint = null;
        target.ivBg = null;
        target.subscribeBtn = null;
        target.freeTrialTextTv = null;
        target.subscriptionsLoginTv = null;
        target.alreadyLoggedInGroup = null;
        target.tvAlreadySubscribed = null;
        target.tvLink1 = null;
        target.tvLink2 = null;

        // Detaching the listeners drops the references the anonymous listeners hold to the
        // fragment.
        subscribeButtonView.setOnClickListener(null);
        subscribeButtonView = null;
        tvLink1View.setOnClickListener(null);
        tvLink1View = null;
        tvLink2View.setOnClickListener(null);
        tvLink2View = null;

        // The base class is unbound last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
