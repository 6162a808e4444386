/*
 * Robolectric tests of StartUpActivity launched with the app's launcher intent against the backend
 * server, which is started before each test. Each test sets the server up, opens the start screen
 * with its splash video ended, and checks which screen, if any, it opens. The cases are a deep
 * link handed on to MainActivity, a blocked region showing the geo-block message, a failed start
 * recovered by retry, a minimum version that forces the upgrade screen and its store link, and a
 * signed-in start whose purchases check fills the account's plan list. launcher() supplies the
 * manifest's launch intent.
 */
package com.welmeren.presentation.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import com.fennozo.tv.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.presentation.models.ForceUpdateUiModel;
import com.welmeren.common.presentation.models.NewSubscriptionUiModel;
import com.welmeren.presentation.force_upgrade.ForceUpgradeActivity;
import com.welmeren.presentation.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.welmeren.testing.Ui.nextActivity;
import static com.welmeren.testing.Ui.startScreen;
import static com.welmeren.testing.Ui.waitFor;

/** The start screen from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {

  @Before
  public void startBackend() {
    BackendServer.start();
    BackendServer.reset();
  }

  @Test
  public void startGoesHomeWithTheLaunchingLink() throws Exception {
    // setData returns the same intent, so the launcher intent carries the link.
    Intent launch = launcher().setData(Uri.parse("tvchannel://radio"));
    Intent home = nextActivity(startScreen(launch));

    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    // The link is expected on the home intent twice: as its data and as the "deep_link" string
    // extra.
    assertEquals(launch.getData(), home.getData());
    assertEquals("tvchannel://radio", home.getStringExtra("deep_link"));
  }

  @Test
  public void blockedRegionStopsWithTheGeoBlockMessage() throws Exception {
    // With region GB disallowed on the server, the start screen is expected to stop at the
    // geo-block message.
    BackendServer.setRegionAllowed("GB", false);
    StartUpActivity activity = startScreen(launcher());
    TextView message = activity.findViewById(R.id.startup_message);
    waitFor(() -> message.getVisibility() == View.VISIBLE);

    assertEquals(activity.getString(R.string.geo_check_failed), message.getText().toString());
    // Unlike a failed start, the geo block offers no retry.
    assertEquals(View.GONE, activity.findViewById(R.id.startup_retry).getVisibility());
    // The message is already visible at this point, so no screen having been started means the
    // start-up chain stopped there.
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void retryAfterAFailedStartGoesHomeOnceTheServerAnswers() throws Exception {
    // The server is stopped before launch, so the start-up requests fail and the retry button
    // appears.
    BackendServer.stop();
    StartUpActivity activity = startScreen(launcher());
    View retry = activity.findViewById(R.id.startup_retry);
    waitFor(() -> retry.getVisibility() == View.VISIBLE);

    // The server is back before the click, so the retried chain succeeds and nextActivity's wait
    // ends on MainActivity.
    BackendServer.start();
    retry.performClick();
    assertEquals(MainActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
  }

  @Test
  public void appBelowTheMinimumVersionOpensTheUpgradeScreenAndItsStoreLink() throws Exception {
    // The test expects the app's version to count as below a server minimum of 2.
    BackendServer.setMinimumVersion(2);
    Intent upgrade = nextActivity(startScreen(launcher()));
    assertEquals(ForceUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
    // The upgrade screen's model travels as the serializable "MODEL_EXTRA" extra.
    assertEquals("Update required",
        ((ForceUpdateUiModel) upgrade.getSerializableExtra("MODEL_EXTRA")).getTitle());

    Activity screen = Robolectric.buildActivity(ForceUpgradeActivity.class, upgrade).setup().get();
    screen.findViewById(R.id.btn_update).performClick();
    Intent store = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The expected store link is the native_store_link string formatted with the package name.
    assertEquals(screen.getString(R.string.native_store_link, screen.getPackageName()), store.getDataString());
  }

  @Test
  public void startUpPurchasesCheckListsTheProductsAndLeavesTheUserUnsubscribed() throws Exception {
    // The user id, login token and MM-auth token are stored before launch, so the start-up chain
    // runs as this signed-in user.
    SharedPrefDataSource prefs = SSApplication.getAppComponent(RuntimeEnvironment.getApplication()).getSharedPrefDataSource();
    prefs.setUserId(BackendServer.userId("user@tv.example"));
    prefs.setLoginToken("login-token");
    prefs.setMmAuthToken(BackendServer.signIn("user@tv.example"));

    // The returned intent is not needed; waiting for it means the start-up chain, purchases check
    // included, has finished.
    nextActivity(startScreen(launcher()));

    AccountDataSource account = SSApplication.getAppComponent(RuntimeEnvironment.getApplication()).getAccountDataSource();
    List<String> plans = new ArrayList<>();
    // Plans are read in the map's iteration order, so the expected list also fixes the grouping:
    // both monthly plans come before the yearly one.
    for (List<NewSubscriptionUiModel> period : account.getNewSubscriptionsUiModel().getPlansByTier().values()) {
      for (NewSubscriptionUiModel model : period) plans.add(model.getPlan().getPlanName());
    }
    assertEquals(List.of("premium_monthly", "sport_monthly", "premium_yearly"), plans);
    assertTrue(account.getSubscriptions().isEmpty());
  }

  private static Intent launcher() {
    // getLaunchIntentForPackage returns null when the manifest declares no launcher activity.
    android.content.Context app = RuntimeEnvironment.getApplication();
    return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
  }
}
