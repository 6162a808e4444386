/*
 * Login screen fragment that shows the version, logo, login button and help links. On login it
 * hands off to the gateway activity and shows loading while it waits. It reaches the host
 * activity's component in onCreate to obtain its view model, and injects its own fields only in
 * onActivityCreated, so sharedPrefDataSource can be used from that point on. The host activity
 * calls onLoginComplete after a successful gateway result; this opens the main screen and finishes
 * the host.
 */
package com.welmeren.presentation.login.bfbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmeren.R;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.login.bfbs.gateway.GatewayActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.utils.HandsetUtils;

public class BfbsLoginFragment extends BaseFragment {

    // request code for the gateway login screen
    static final int REQUEST_GATEWAY_LOGIN = 867;

    private BfbsLoginViewModel viewModel;

    private BfbsLoginActivityComponent activityComponent;

    /**
     * Filled by activityComponent.inject in onActivityCreated and null before then.
     */
    SharedPrefDataSource sharedPrefDataSource;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.tv_cant_login)
    TextView tvForgotPass;

    @BindView(R.id.tv_create_account)
    TextView tvSignUp;

    @BindView(R.id.bt_login)
    Button btLogin;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The component comes from the host activity's getComponent, so the host has to expose a
        // BfbsLoginActivityComponent by this point.
        activityComponent = DaggerUtils.getComponent(getActivity(), BfbsLoginActivityComponent.class);
        viewModel = SSViewModelUtils.getViewModel(BfbsLoginViewModel.class, activityComponent, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout goes through bindViews before it is returned. From onViewCreated on,
        // the @BindView fields are read directly.
        return bindViews(inflater.inflate(com.fennozo.tv.R.layout.fragment_login_bfbs, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final boolean isRoundedLogo = getResources().getBoolean(com.fennozo.tv.R.bool.is_10inch);
        ivLogo.setImageResource(com.fennozo.tv.R.drawable.logo_main);

        // Fills the version format string with the versionName string resource.
        tvVersion.setText(getString(com.fennozo.tv.R.string.version, getString(com.fennozo.tv.R.string.versionName)));

        hideSignUpOptions();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to happen before the token check below, because that check reads
        // sharedPrefDataSource.
        activityComponent.inject(this);


        if (sharedPrefDataSource.getLoginToken() != null) {
            // User is already logged in, go ahead and proceed
            onLoginBtnClicked();
        }

        // The observer is added after a possible auto-login. LiveData still hands its latest value
        // to a new observer, so the loading state stays in step.
        observeState();
    }

    @Override
    public void onStart() {
        super.onStart();

        // reset screen state
        btLogin.setVisibility(View.VISIBLE);
        tvForgotPass.setVisibility(View.VISIBLE);
        tvSignUp.setVisibility(View.VISIBLE);
        // Runs each time the fragment starts and restores the button and links that
        // onLoginBtnClicked hid.
        setLoading(false);
    }

    private void observeState() {
        observeLoading();
    }

    private void observeLoading() {
        // Bound to this fragment's lifecycle, so updates stop once the fragment is destroyed.
        viewModel.getLoadingLiveData().observe(this, isLoading -> setLoading(isLoading));
    }

    /**
     * Hides every action and shows loading, then starts the gateway screen for a result. That
     * result goes to the host activity, which calls onLoginComplete.
     */
    @OnClick(R.id.bt_login)
    void onLoginBtnClicked() {
        btLogin.setVisibility(View.GONE);
        tvForgotPass.setVisibility(View.GONE);
        tvSignUp.setVisibility(View.GONE);
        setLoading(true);

        GatewayActivity.start(getActivity(), REQUEST_GATEWAY_LOGIN);
    }

    @OnClick(R.id.tv_cant_login)
    void onForgotPasswordClick() {
        // The forgot-password URL comes from client config.
        // BfbsLoginViewModel.getForgotPasswordUri applies the fallback when none is configured.
        HandsetUtils.openUrlInCustomTab(getActivity(), viewModel.getForgotPasswordUri().toString(), "");
    }

    @OnClick(R.id.tv_create_account)
    void onRegisterBtnClick() {
        // The sign-up URL comes from the start-up repository and opens in a custom tab.
        HandsetUtils.openUrlInCustomTab(getActivity(), viewModel.getWebSignUpUri().toString() , "");
    }

    private void hideSignUpOptions() {
        final boolean isTablet = getResources().getBoolean(com.fennozo.tv.R.bool.is_tablet);
        final boolean isPortrait = getResources().getBoolean(com.fennozo.tv.R.bool.is_portrait);

        // Only a phone in landscape loses the forgot-password and sign-up links. Tablets and any
        // portrait layout keep them.
        if (!isTablet && !isPortrait) {
            tvForgotPass.setVisibility(View.GONE);
            tvSignUp.setVisibility(View.GONE);
        }
    }

    /**
     * Called by BfbsLoginActivity after a RESULT_OK from the gateway. The view model is told
     * before navigation starts.
     */
    void onLoginComplete() {
        viewModel.onLoginComplete();

        // start main activity
        MainActivity.start(getContext(), new Intent());

        // Finishing the host removes the login screen, so pressing back from the main screen does
        // not return here.
        getActivity().finish();
    }
}
