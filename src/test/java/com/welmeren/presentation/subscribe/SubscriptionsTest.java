/*
 * A Robolectric test of the subscribe screen a locked premium tile opens. openSubscriptions boots
 * the app from the launcher, starts SubscriptionsActivity from the start screen with a
 * premium-entitled show, and builds it from that intent. The test checks the listed products
 * against the view model, signs in through the login link and MmAuthLoginActivity.onLoginSuccess,
 * then taps subscribe. With no payment made, it expects no completed purchase, no subscriptions on
 * the account, the screen still open and no SubscribeSuccessActivity among the started screens.
 */
package com.welmeren.presentation.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.tv.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.data.models.mmauth.MmAuthToken;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.login.MmAuthLoginActivity;

import backend.BackendServer;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.welmeren.testing.Ui.startFromLauncher;
import static com.welmeren.testing.Ui.waitFor;

/**
 * The subscribe screen of a locked tile, after the start-up chain has loaded the products,
 * with the in-app billing stand-in (unpaid) as the store.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void theScreenListsTheProductsAndAnUnpaidPurchaseLeavesTheUserUnsubscribed() throws Exception {
        SubscriptionsActivity screen = openSubscriptions();
        RecyclerView products = screen.findViewById(R.id.inAppProductsRecyclerV);
        // Two products are expected in the recycler's adapter for this premium tile.
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals("premium_monthly", viewModel(screen).getSubscribeUiModel().getProducts().get(0).getSku());
        assertEquals(viewModel(screen).getSubscribeUiModel().getProducts().get(1).getTitle(),
                ((TextView) products.getChildAt(1).findViewById(R.id.firstLabelTv)).getText().toString());

        signIn(screen, "user@tv.example");
        screen.findViewById(R.id.subscribeBtn).performClick();
        ShadowLooper.idleMainLooper(); // runs ButterKnife's re-enable before the test can end
        // The purchase outcome is read only once the view model's loading value turns false.
        waitFor(() -> Boolean.FALSE.equals(viewModel(screen).getLoadingLiveData().getValue()));

        assertFalse(viewModel(screen).isPurchaseCompleted());
        assertTrue(accounts(screen).getSubscriptions().isEmpty());
        assertFalse(screen.isFinishing());
        // Drains every intent the screen started, so a success screen anywhere in the queue fails
        // the test.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), SubscribeSuccessActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    private static SubscriptionsViewModel viewModel(SubscriptionsActivity screen) {
        // The view model is looked up again on each call with the screen's component and screen as
        // owner.
        return SSViewModelUtils.getViewModel(SubscriptionsViewModel.class, screen.getComponent(), screen);
    }

    private static AccountDataSource accounts(Activity activity) {
        return SSApplication.getAppComponent(activity).getAccountDataSource();
    }

    /** Boots from the launcher, then opens the subscribe screen as a locked premium tile does. */
    private static SubscriptionsActivity openSubscriptions() throws Exception {
        Activity start = startFromLauncher();

        // The start screen is the context, so the subscribe intent is recorded on its shadow.
        SubscriptionsActivity.start(start, ShowPayload.newBuilder().withShowId("film-1")
                .withEntitlements(Collections.singletonList("premium")).build());
        Intent intent;
        // Skips the other screens the start-up chain started until the subscribe intent turns up;
        // if the queue runs out, getNextStartedActivity returns null and the loop throws a
        // NullPointerException.
        do {
            intent = shadowOf(start).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(SubscriptionsActivity.class.getName()));
        SubscriptionsActivity screen = Robolectric.buildActivity(SubscriptionsActivity.class, intent).setup().get();
        // Runs work posted during setup, such as binding the product rows, before the screen is
        // handed back.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Signs in from the screen's link; the web page's script bridge hands over the user's token. */
    private static void signIn(SubscriptionsActivity screen, String email) throws Exception {
        screen.findViewById(R.id.subscriptions_login).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Only onCreate runs on the login activity; the test never shows its page.
        MmAuthLoginActivity login = Robolectric.buildActivity(MmAuthLoginActivity.class, intent).create().get();
        // A token is built directly with an access token from the backend server's sign-in.
        MmAuthToken token = new MmAuthToken();
        token.accessToken = BackendServer.signIn(email);
        // Calls the success path the page's bridge would call, which hands the token back to the
        // subscribe screen.
        login.onLoginSuccess(token);
        // Both must hold: the view model no longer needs a login and its loading after sign-in has
        // finished.
        waitFor(() -> !viewModel(screen).requiresLogin()
                && Boolean.FALSE.equals(viewModel(screen).getLoadingLiveData().getValue()));
    }
}
