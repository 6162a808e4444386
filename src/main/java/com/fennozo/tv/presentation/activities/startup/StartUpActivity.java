/*
 * Runs the launch checks that decide where the app opens. It requests location and stores the
 * country code, then fetches the start-up file once the internet check passes. From there the
 * presenter's callbacks drive the chain: an update dialog, the region check, then a deep link, a
 * broadcast query to a companion app with a short timeout, or a free-subscription check. These
 * branches lead to auto-login with a stored token, the main screen, free registration or the
 * subscription checker. The timeout handler is created in onStart and cleared in onStop, so the
 * broadcast step relies on the activity being started.
 */
package com.fennozo.tv.presentation.activities.startup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorrivex.common.data.model.StartUpFile;
import com.lorrivex.common.presentation.helpers.SharedPrefsHelper;
import com.lorrivex.common.presentation.helpers.Utils;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.iab.SubscriptionsCheckerActivity;
import com.fennozo.tv.presentation.activities.main.MainActivity;
import com.fennozo.tv.presentation.activities.subscribe.FreeSubscriptionActivity;
import com.fennozo.tv.presentation.base.BaseActivity;
import com.fennozo.tv.presentation.helpers.DeepLink;
import com.fennozo.tv.presentation.helpers.DeepLinkHelper;
import com.fennozo.tv.presentation.helpers.DeviceHelperKt;
import com.fennozo.tv.presentation.helpers.GAHelper;
import com.fennozo.tv.presentation.helpers.GooglePlayServicesHelper;
import com.fennozo.tv.service.TraceMobileEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StartUpActivity extends BaseActivity implements StartUpView {
    @BindView(R.id.textView)
    public TextView msgTextV;
    @BindView(R.id.button)
    public TextView button;
    private StartUpPresenter presenter;
    //    Used for location data
    private GooglePlayServicesHelper gpServicesHelper;
    /**
     * Holds the pending broadcast timeout. onTraceMobileResponse and onStop clear it, so
     * determineLoggedIn does not also run from the delayed task.
     */
    private Handler broadcastReceiverTimeout;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to the running activity skips the checks and opens the main screen
        // directly.
        MainActivity.launchActivity(this);
    }

    @Override
    protected void continueOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activities_launch_startup_iab);
        setViews();
        presenter = new StartUpPresenter(this);

        // Nothing is fetched until the location callback runs. It saves the country code first,
        // then waits for a connection before fetching the start-up file and sending the territory
        // dimension.
        gpServicesHelper = new GooglePlayServicesHelper(this, location -> {
//                Add country code to preferences
            SharedPrefsHelper.setCountryCode(StartUpActivity.this, location);
            checkInternetConnection(new BaseActivity.OnInternetListener() {
                @Override
                public void onInternetAvailable() {
                    msgTextV.setText(getResources().getString(R.string.checking_region));
                    presenter.fetchStartUpFile(getResources().getString(R.string.startup_url));
                    GAHelper.getInstance().sendCustomDimTerritorySession(StartUpActivity.this);
                }
            });
        });
        gpServicesHelper.requestLocation();
        String deviceModel = DeviceHelperKt.getDeviceModel();
        if (deviceModel.contains("Danew")) {
            GAHelper.getInstance().sendCustomPlatformDimension(this, DeviceHelperKt.getDeviceModel());
        }
    }

    @Override
    protected void onStart() {
        // Location is requested again on every start; the null check covers a start before the
        // helper exists.
        if (gpServicesHelper != null)
            gpServicesHelper.requestLocation();
        // A fresh handler is made on each start. onStop removes all of its callbacks, so a pending
        // timeout does not fire after the screen stops.
        broadcastReceiverTimeout = new Handler();
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (gpServicesHelper != null) {
            gpServicesHelper.stopLocationUpdates();
        }
        broadcastReceiverTimeout.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which Android passes when the request is interrupted, is not
        // forwarded to the helper.
        if (grantResults.length != 0)
            gpServicesHelper.onRequestPermissionsResult(grantResults);
    }

    @Override
    public void onStartUpFileDataFetched(StartUpFile file) {
        SharedPrefsHelper.saveStartUp(file);
        // An available update shows the dialog first. Without one, the region check runs at once.
        if (file.isUpdateAvailable()) {
            popupUpdate(file);
        } else {
            presenter.geoCheck();
        }
    }

    private void popupUpdate(StartUpFile file) {
        String title;
        String message;
        String buttonOk;
        String buttonCancel;
        String action;
        // Each text and the update URL follow the French language check; any other language uses
        // the English fields.
        boolean isFr = Utils.isLangFrench();
        if (isFr) {
            title = file.getUpdateTitleFr();
        } else {
            title = file.getUpdateTitleEn();
        }
        if (isFr) {
            message = file.getUpdateMessageFr();
        } else {
            message = file.getUpdateMessageEn();
        }
        if (isFr) {
            action = file.getUpdateUrlFr();
        } else {
            action = file.getUpdateUrlEn();
        }
        if (isFr) {
            buttonOk = file.getUpdateButtonFr();
        } else {
            buttonOk = file.getUpdateButtonEn();
        }
        if (isFr) {
            buttonCancel = file.getUpdateCancelButtonFr();
        } else {
            buttonCancel = file.getUpdateCancelButtonEn();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);

        // A forced update gets no cancel button, and the dialog is not cancelable, so the user
        // cannot go on to the region check from it.
        if (!file.isForceUpdate()) {
            alertDialogBuilder.setNegativeButton(buttonCancel, (dialogInterface, i) -> {
                presenter.geoCheck();
                dialogInterface.dismiss();
            });
        }
        String updateUrl = action;
        alertDialogBuilder.setPositiveButton(buttonOk, (dialogInterface, i) -> {
            // A non-empty update URL from the file is opened as given. An empty one falls back to
            // this app's store page, first through the market scheme, then through the web page if
            // no app handles that scheme.
            if (!updateUrl.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(updateUrl));
                startActivity(intent);
            } else {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onGeoLocationValid() {
        GAHelper.getInstance().sendCustomDimTerritoryUser(this);
        Intent deepLinkIntent = getIntent();
        // A deep-link intent rebuilds the task stack for its target and ends this screen, skipping
        // the companion-app and login checks.
        if (DeepLinkHelper.isDeepLinkIntent(getIntent())) {
            DeepLink deepLink = DeepLinkHelper.getDeepLink(deepLinkIntent);
            DeepLinkHelper.createTaskStack(this, deepLink);
            finish();
        } else {
            Intent intentBroadcast = new Intent();
            intentBroadcast.setAction("tv.trace.tracepp.receiver.FennoZoReceiver");
            // The broadcast is only sent when a receiver for that action has the expected task
            // affinity; otherwise the flow goes to the free-subscription check.
            boolean isTraceMobileInstalled = isTraceMobileInstalled(intentBroadcast);
            if (isTraceMobileInstalled) {
                // Registering and starting the timeout before sending means the reply event is not
                // missed, and a missing reply still moves the flow on.
                EventBus.getDefault().register(this);
                startBroadcastReceiverTimeout();
                sendBroadcast(intentBroadcast, "tv.trace.tracepp.ACCESS_DATA");
            } else {
                presenter.freeSubscriptionCheck();
            }
        }
    }

    private void startBroadcastReceiverTimeout() {
        // If no reply arrives within 300 ms, the subscription is dropped and the login check runs
        // instead.
        broadcastReceiverTimeout.postDelayed(() -> {
            EventBus.getDefault().unregister(this);
            determineLoggedIn();
        }, 300);
    }

    private boolean isTraceMobileInstalled(Intent intentBroadcast) {
        PackageManager pm = getPackageManager();
        List<ResolveInfo> broadcastReceivers = pm.queryBroadcastReceivers(intentBroadcast, 128);
        boolean isTraceMobileInstalled = false;
        // The loop stops at the first receiver whose task affinity matches; with no receivers the
        // result is false.
        for (ResolveInfo resolveInfo : broadcastReceivers) {
            String taskAffinity = resolveInfo.activityInfo.taskAffinity;
            if (taskAffinity.equals("tv.trace.tracemobile")) {
                isTraceMobileInstalled = true;
                break;
            }
        }
        return isTraceMobileInstalled;
    }

    private void determineLoggedIn() {
        String authToken = SharedPrefsHelper.getAuthToken();
        // The stored token is compared with the logged-out flag, ignoring case. Any other value is
        // posted for auto-login, which answers through onSuccessAutoLogin or onFailedAutoLogin.
        if (!authToken.equalsIgnoreCase("USER_LOGGED_OUT_FLAG")) {
            presenter.postAuth(authToken);
        } else {
            openSubscriptionChecker();
        }
    }

    @Subscribe
    public void onTraceMobileResponse(TraceMobileEvent traceMobileEvent) {
        // Cancelling the timeout first keeps the delayed task from also running determineLoggedIn.
        broadcastReceiverTimeout.removeCallbacksAndMessages(null);
        // A positive reply from the companion app opens the main screen with no login or
        // subscription check.
        if (traceMobileEvent.isOkToViewFennoZo()) {
            MainActivity.launchActivity(this);
            finish();
        } else {
            determineLoggedIn();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After a reply arrives the activity stays registered, so this is where that registration
        // ends.
        EventBus.getDefault().unregister(this);
    }

    private void openSubscriptionChecker() {
        startActivity(new Intent(this, SubscriptionsCheckerActivity.class));
        // With zero animations the switch to the checker happens at once, and finish takes this
        // screen off the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onGeoLocationNotValid() {
        msgTextV.setText(getResources().getString(R.string.geo_check_failed));
    }

    @Override
    public void onSuccessAutoLogin() {
        MainActivity.launchActivity(this);
        finish();
    }

    @Override
    public void onUserDenyPermissionWithDoNotAskAgain() {
        showSimpleOkDialog(getResources().getString(R.string.start_up_activity_msg_send_user_to_uninstall_an_app),
                (dialogInterface, i) -> {
//                    Open Google Play Store for user to uninstall
                    Utils.sendUserToGooglePlayStore(this);
                }, false);
    }

    @Override
    public void onFailedAutoLogin() {
        openSubscriptionChecker();
    }

    @Override
    public void onFreeSubscriptionCheck(boolean isAFreeUser, boolean isRegistered) {
        // The registered flag is stored before branching. A free user who is not yet registered
        // goes to registration, and every other combination goes to the login check.
        SharedPrefsHelper.setFreeSubscribed(isRegistered);
        if (isAFreeUser && !isRegistered) {
//            send user to registration route
            FreeSubscriptionActivity.launchActivity(this, isAFreeUser);
        } else {
            determineLoggedIn();
        }
    }

    @Override
    public void onFreeSubscriptionCheckFailed() {
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }

    private void setViews() {
        ButterKnife.bind(this);
        ImageView logoBiggerIv = findViewById(R.id.logoBiggerIv);
        Glide.with(this).load(R.drawable.logo_bigger_img).into(logoBiggerIv);
        ImageView bgImageV = findViewById(R.id.bgImageV);
        Glide.with(this).load(R.drawable.bg_one).centerCrop().into(bgImageV);
    }

    @Override
    public void onServerError() {
        Toast.makeText(this, R.string.server_connection_error, Toast.LENGTH_SHORT).show();
        // The presenter raises this only when the start-up file request fails, so the retry
        // repeats that request once a connection is reported.
        checkInternetConnection(new BaseActivity.OnInternetListener() {
            @Override
            public void onInternetAvailable() {
                presenter.fetchStartUpFile(getResources().getString(R.string.startup_url));
            }
        });
    }
}
