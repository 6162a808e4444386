/*
 * Shows the subscription offer screen: it lists in-app products from the view model's
 * SubscribeUiModel, rotates selling-point text, and starts purchase, login or auth flows when the
 * user taps. onCreate gets the SubscriptionsViewModel through the activity's component, reads the
 * optional payload argument and observes five LiveData streams. Their updates drive the loading
 * state, purchase start, text rotation, a success toast and closing of the activity. View contents
 * are filled in onViewCreated once the views are bound. Every instance shares one static fade
 * animation, so its listener is replaced on each rotation and cleared when the view is destroyed.
 */
package com.welmeren.presentation.subscribe.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.eggheadgames.inapppayments.IAPManager;
import com.google.android.material.snackbar.Snackbar;
import com.welmeren.R;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.InAppProductUiModel;
import com.welmeren.common.presentation.models.SubscribeUiModel;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.base.simple_listeners.SimpleAnimationListener;
import com.welmeren.presentation.subscribe.SubscribeSuccessActivity;
import com.welmeren.presentation.subscribe.SubscriptionsActivityComponent;
import com.welmeren.presentation.subscribe.SubscriptionsViewModel;
import com.welmeren.presentation.subscribe.widgets.InAppProductsRecyclerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SubscriptionsFragment extends BaseFragment implements BaseViewModel.OnApiSubscriptionsFetchedListener {

    /**
     * 2500 milliseconds for each half of the fade; converting milliseconds to milliseconds leaves
     * the value unchanged.
     */
    private static final long animationDuration = TimeUnit.MILLISECONDS.toMillis(2500);
    /**
     * Goes from full opacity to transparent; being static, every fragment instance shares this one
     * object and whatever listener was last set on it.
     */
    private static final AlphaAnimation fadeAnimation = new AlphaAnimation(1, 0);

    // Fades out once and back in; the text is swapped on the repeat
    static {
        fadeAnimation.setDuration(animationDuration);
        // With one repeat the whole cycle runs 2 × 2500 = 5000 ms.
        fadeAnimation.setRepeatCount(1);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
    }

    @BindView(R.id.inAppProductsRecyclerV)
    InAppProductsRecyclerView productsRecyclerV;

    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;

    @BindView(R.id.subscription_title)
    TextView subscriptionsTitle;

    @BindView(R.id.rotating_selling_point)
    TextView rotatingSellingPoint;

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.subscribeBtn)
    Button subscribeBtn;

    @BindView(R.id.free_trial_text)
    TextView freeTrialTextTv;

    @BindView(R.id.subscriptions_login)
    TextView subscriptionsLoginTv;

    @BindView(R.id.already_logged_in_group)
    View alreadyLoggedInGroup;

    @BindView(R.id.tv_already_subscribed)
    TextView tvAlreadySubscribed;

    @BindView(R.id.tvLink1)
    TextView tvLink1;

    @BindView(R.id.tvLink2)
    TextView tvLink2;

    private SubscriptionsViewModel viewModel;
    /**
     * Package-private; it stays null when the view model had no UI model at populate time, which
     * turns the click handlers into a snackbar or a no-op.
     */
    SubscribeUiModel subscribeUiModel;
    private ShowPayload showPayload;

    public SubscriptionsFragment() {
    }

    /**
     * The payload may be null; it is stored under the same key that onCreate reads back.
     */
    public static SubscriptionsFragment newInstance(@Nullable ShowPayload showPayload) {
        SubscriptionsFragment subscriptionsFragment = new SubscriptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SHOW_PAYLOAD", showPayload);
        subscriptionsFragment.setArguments(bundle);

        return subscriptionsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return bindViews(inflater.inflate(com.fennozo.tv.R.layout.fragment_subscriptions, container, false));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = SSViewModelUtils.getViewModel(
                SubscriptionsViewModel.class,
                DaggerUtils.getComponent(getActivity(), SubscriptionsActivityComponent.class),
                getActivity());
        // showPayload is set only when the key is present; otherwise it stays null.
        if (getArguments() != null && getArguments().containsKey("SHOW_PAYLOAD")) {
            showPayload = getArguments().getParcelable("SHOW_PAYLOAD");
        }

        // The observers use the fragment itself as lifecycle owner, so each one is added once per
        // fragment instance rather than once per view.
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.getStartPurchaseLiveData().observe(this, this::startPurchase);
        viewModel.getSellingPointLiveData().observe(this, this::setRotatingText);
        viewModel.getLoadingLiveData().observe(this, this::setLoading);
        viewModel.getFinishedLiveData().observe(this, this::handleSubscriptionState);
        viewModel.getMmTokenSavedLiveData().observe(this, this::showRegisterSuccess);
    }

    /**
     * Hides loading, attaches the listener returned by doNothing() when it is non-null, then hands
     * the SKU to IAPManager against the hosting activity with request code 44.
     */
    private void startPurchase(String sku) {
        setLoading(false);
        if (viewModel.doNothing() != null) {
            IAPManager.addSubscriptionListener(viewModel.doNothing());

        }
        IAPManager.subscribe(getActivity(), sku, 44);

    }

    /**
     * The Boolean argument is not read; the outcome depends only on login and subscription state
     * from the view model. If login is required, the activity closes as cancelled. Otherwise the
     * login group is hidden, and with an active subscription the success screen opens and the
     * activity closes with RESULT_OK; without one the screen stays open.
     */
    private void handleSubscriptionState(Boolean finishedSuccessfully) {
        if (!viewModel.requiresLogin()) {
            alreadyLoggedInGroup.setVisibility(View.GONE);
            if (viewModel.hasActiveSubscription()) {
                SubscribeSuccessActivity.start(
                        getContext(),
                        viewModel.getSubscribeUiModel().getSubscriptionSuccess()
                );
                finishWithResult(Activity.RESULT_OK);
            }
        } else {
            finishWithResult(Activity.RESULT_CANCELED);
        }
    }

    private void showRegisterSuccess(Boolean success) {
        Context context = getContext();
        // success is a boxed Boolean, so null counts as unsuccessful; the context check skips the
        // toast once the fragment is detached.
        if (success != null && success && context != null) {
            Toast.makeText(
                    context,
                    viewModel.getResourceProvider().getString(com.fennozo.tv.R.string.register_success),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    private void finishWithResult(int resultCode) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode);
            activity.finish();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        populateViews();
    }

    /**
     * Called from onViewCreated because it writes to bound views; it also caches the UI model in
     * subscribeUiModel for the click handlers.
     */
    private void populateViews() {
        subscribeUiModel = viewModel.getSubscribeUiModel();

        if (subscribeUiModel != null) {
            List<InAppProductUiModel> list = subscribeUiModel.getProducts();
            productsRecyclerV.setData(list);

            // The first product supplies both the disclaimer and the initially selected SKU, so
            // this expects the product list to hold at least one entry.
            tvDisclaimer.setText(subscribeUiModel.getProducts().get(0).getDisclaimer());
            viewModel.setSelectedSku(subscribeUiModel.getProducts().get(0).getSku());

            GlideApp.with(this)
                    .load(subscribeUiModel.getKeyImages().getIapBackground())
                    .into(ivBg);

            subscribeBtn.setText(subscribeUiModel.getInitialIapPage().getSubscribeButton());
            freeTrialTextTv.setText(subscribeUiModel.getInitialIapPage().getBillingInformation());
        }

        //localized strings
        tvLink1.setText(viewModel.getResourceProvider().getString(com.fennozo.tv.R.string.subscriptions_link_terms));
        tvLink2.setText(viewModel.getResourceProvider().getString(com.fennozo.tv.R.string.subscriptions_link_privacy));
        subscriptionsTitle.setText(viewModel.getResourceProvider().getString(com.fennozo.tv.R.string.subscriptions_title_text));

        // Visible only while the view model reports that login is required;
        // handleSubscriptionState and onApiSubscriptionFetched hide it later.
        alreadyLoggedInGroup.setVisibility(viewModel.requiresLogin() ? View.VISIBLE : View.GONE);
        tvAlreadySubscribed.setText(viewModel.getResourceProvider().getString(com.fennozo.tv.R.string.already_subscribed));
        subscriptionsLoginTv.setText(viewModel.getResourceProvider().getString(com.fennozo.tv.R.string.subscriptions_login));
        subscriptionsLoginTv.setOnClickListener(view -> startLogin(view));
    }

    private void startLogin(View view) {
        // Passes this fragment and two false flags to the view model's login flow.
        viewModel.startLogin(getActivity(), this, false, false);
    }

    @OnClick(R.id.subscribeBtn)
    public void onSubscriptionClick() {
        if (subscribeUiModel != null) {
            viewModel.trackEvent("action", "subscriptions_subscribe_button");
            viewModel.startSubscription(productsRecyclerV.getSelectedSku(), getActivity(), false);
        } else {
            Snackbar.make(getView(), com.fennozo.tv.R.string.no_subscriptions_available, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Both link handlers call the same view model method and differ only in the numeric code, 5684
     * here and 5683 for the privacy link; they do nothing when no UI model was loaded.
     */
    @OnClick(R.id.tvLink1)
    public void onTandCClick() {
        if (subscribeUiModel != null) {
            viewModel.loginWithMmAuth(getActivity(), 5684, this);
        }
    }

    @OnClick(R.id.tvLink2)
    public void onPrivacyClick() {
        if (subscribeUiModel != null) {
            viewModel.loginWithMmAuth(getActivity(), 5683, this);
        }
    }

    /**
     * The first text is shown at once. Each later text replaces the listener on the shared
     * animation, so the new text is set at onAnimationRepeat, when the view has fully faded out,
     * and then fades back in. For example, with "A" showing, setRotatingText("B") fades "A" out
     * over 2500 ms, swaps in "B", then fades "B" in over another 2500 ms.
     */
    private void setRotatingText(final String text) {
        if (rotatingSellingPoint.getText() == null || rotatingSellingPoint.getText().length() == 0) {
            rotatingSellingPoint.setText(text);
        } else {
            fadeAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                    rotatingSellingPoint.setText(text);
                }
            });
            rotatingSellingPoint.startAnimation(fadeAnimation);
        }
    }

    @Override
    public void onDestroyView() {
        // Stopping the animation and then detaching the listener keeps the static animation from
        // calling back into this fragment's released view.
        rotatingSellingPoint.clearAnimation();
        fadeAnimation.setAnimationListener(null);
        super.onDestroyView();
    }

    @Override
    public void onApiSubscriptionFetched() {
        if (viewModel.getAccountDataSource().hasEntitlements(this.showPayload.getEntitlements())) {
            finishWithResult(Activity.RESULT_OK);
        } else if (!viewModel.requiresLogin()) {
            alreadyLoggedInGroup.setVisibility(View.GONE);
        }
    }
}
