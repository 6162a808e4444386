package com.welmeren.presentation.startup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennozo.tv.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.exceptions.GeoBlockException;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.startup.BaseStartActivity;
import com.welmeren.common.presentation.startup.BaseStartUpViewModel;
import com.welmeren.common.presentation.startup.IntroVideoView;
import com.welmeren.common.utils.Utils;
import com.welmeren.presentation.force_upgrade.ForceUpgradeActivity;
import com.welmeren.presentation.main.MainActivity;

/**
 * The launcher. The splash video plays while the start-up chain runs (start-up file, country,
 * strings, region, settings, then the purchases check); when both are done the home screen opens
 * with the launching intent, so that deep links pass on. A blocked region stops here with its
 * message, another failure offers a retry, and an app below the minimum version opens the upgrade
 * screen.
 */
public class StartUpActivity extends BaseStartActivity implements DaggerUtils.HasComponent<StartUpActivityComponent> {

  private StartUpActivityComponent component;
  private StartUpViewModel viewModel;
  private View progressView;
  private TextView messageTv;
  private View retryButton;
  private IntroVideoView splashVideo;
  private boolean splashFinished;
  private boolean startUpFinished;

  /**
   * Starts the app again from the start screen, as the only screen of a new task.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, StartUpActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
  }

  @Override
  public StartUpActivityComponent getComponent() {
    return component;
  }

  /**
   * Runs before the base class observes the view model and starts the chain.
   */
  @Override
  public void initViews() {
    component = DaggerStartUpActivityComponent.builder()
        .appComponent(SSApplication.getAppComponent(this))
        .build();
    viewModel = SSViewModelUtils.getViewModel(StartUpViewModel.class, component, this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_startup);
    progressView = findViewById(R.id.startup_progress);
    messageTv = findViewById(R.id.startup_message);
    retryButton = findViewById(R.id.startup_retry);
    splashVideo = findViewById(R.id.splash_video);
    retryButton.setOnClickListener(this::onRetryClicked);

    viewModel.getErrorLiveData().observe(this, this::showError);
    viewModel.getSettingsLiveData().observe(this, loaded -> initZendesk(viewModel.getZenDeskConfig()));
    playSplashVideo(splashVideo);
  }

  @Override
  protected BaseStartUpViewModel viewModel() {
    return viewModel;
  }

  /**
   * The splash video has ended (or could not play).
   */
  @Override
  protected void proceedToApp() {
    splashFinished = true;
    splashVideo.setVisibility(View.GONE);
    openHomeWhenReady();
  }

  /**
   * The start-up chain and the purchases check are done.
   */
  @Override
  protected void navigateToHome() {
    startUpFinished = true;
    openHomeWhenReady();
  }

  private void openHomeWhenReady() {
    if (splashFinished && startUpFinished && !isFinishing()) {
      MainActivity.start(this, intent);
      finish();
    }
  }

  /**
   * True: a store purchase that no account holds yet, to be linked by signing in; false: the user
   * is subscribed already.
   */
  @Override
  protected void onSetupComplete(boolean signInRequired) {
    if (signInRequired) {
      viewModel.startLogin(this, viewModel, false, false);
    } else {
      navigateToHome();
    }
  }

  @Override
  protected void onSubscribeRequired(boolean required) {
    if (required) {
      viewModel.startLogin(this, viewModel, false, false);
    }
  }

  @Override
  protected void onForceUpdateRequired(boolean required) {
    if (required) {
      ForceUpgradeActivity.launch(this, viewModel.getForceUpdateUiModel());
      finish();
    }
  }

  private void showError(Throwable error) {
    // null is a retry clearing the earlier failure: nothing to show.
    if (error == null) {
      return;
    }
    progressView.setVisibility(View.GONE);
    messageTv.setVisibility(View.VISIBLE);
    messageTv.setText(viewModel.getResourceProvider().getLocalizedString(Utils.getErrorMessage(this, error)));
    // A blocked region goes no further; anything else may be tried again.
    retryButton.setVisibility(error instanceof GeoBlockException ? View.GONE : View.VISIBLE);
  }

  private void onRetryClicked(View view) {
    messageTv.setVisibility(View.GONE);
    retryButton.setVisibility(View.GONE);
    progressView.setVisibility(View.VISIBLE);
    viewModel.retry();
  }
}
