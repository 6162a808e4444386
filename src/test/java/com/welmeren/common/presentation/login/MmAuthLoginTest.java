package com.welmeren.common.presentation.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.fennozo.tv.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.presentation.subscribe.SubscriptionsActivity;

import backend.BackendServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.welmeren.testing.Ui.startFromLauncher;
import static com.welmeren.testing.Ui.waitFor;

/**
 * MM-auth sign-in in the WebView, reached from the subscribe screen of a locked tile. The
 * stand-in's login page is posted as a browser would post it; Robolectric runs no page script, so
 * the test hands the success page's text to the fragment as the page's console message.
 */
@RunWith(RobolectricTestRunner.class)
public class MmAuthLoginTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void signInThroughTheWebPageStoresTheTokenAndShowsTheSignedInState() throws Exception {
        SubscriptionsActivity subscriptions = openSubscriptions();
        View loginGroup = subscriptions.findViewById(R.id.already_logged_in_group);
        // Before sign-in the already_logged_in_group is shown.
        assertEquals(View.VISIBLE, loginGroup.getVisibility());

        WebView web = openLoginPage(subscriptions);
        String successUrl = postLoginForm(shadowOf(web).getLastLoadedUrl(), "user@tv.example", "password1");
        // Finishing the success page makes the fragment load a javascript: URL that starts with
        // console.log of the 'mmauth_token_coming' + '1' marker.
        shadowOf(web).getWebViewClient().onPageFinished(web, successUrl);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:console.log('mmauth_token_coming' + '1'"));
        // Since that script never runs, the console message is made as it would print: the joined
        // marker mmauth_token_coming1 followed by the success page's body text.
        shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage(
                "mmauth_token_coming1" + pageText(successUrl), "", 1, ConsoleMessage.MessageLevel.LOG));

        // The test polls with waitFor until the group is hidden rather than checking once.
        waitFor(() -> loginGroup.getVisibility() == View.GONE);
        SharedPrefDataSource prefs = SSApplication.getAppComponent(subscriptions).getSharedPrefDataSource();
        assertEquals(BackendServer.userId("user@tv.example"), prefs.getUserId());
        assertTrue(prefs.getMmAuthToken().startsWith("at-"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        SubscriptionsActivity subscriptions = openSubscriptions();
        WebView web = openLoginPage(subscriptions);
        String loginUrl = shadowOf(web).getLastLoadedUrl();

        assertNull(postLoginForm(loginUrl, "user@tv.example", "wrong"));
        // Finishing the login page itself loads no script, so the last loaded URL stays the login
        // URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, loginUrl);
        assertEquals(loginUrl, shadowOf(web).getLastLoadedUrl());
        assertTrue(TextUtils.isEmpty(SSApplication.getAppComponent(subscriptions).getSharedPrefDataSource().getMmAuthToken()));
    }

    /** Boots from the launcher, then opens the subscribe screen as a locked premium tile does. */
    private static SubscriptionsActivity openSubscriptions() throws Exception {
        Activity start = startFromLauncher();

        SubscriptionsActivity.start(start, ShowPayload.newBuilder().withShowId("film-1")
                .withEntitlements(Collections.singletonList("premium")).build());
        Intent intent;
        // Other activities the start screen launched are skipped until the SubscriptionsActivity
        // intent comes up.
        do {
            intent = shadowOf(start).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(SubscriptionsActivity.class.getName()));
        SubscriptionsActivity subscriptions = Robolectric.buildActivity(SubscriptionsActivity.class, intent).setup().get();
        // Idling the main looper runs the work the new screen posted during setup before it is
        // used.
        ShadowLooper.idleMainLooper();
        return subscriptions;
    }

    /** Taps the screen's sign-in link and opens the MM-auth page it starts. */
    private static WebView openLoginPage(Activity from) {
        from.findViewById(R.id.subscriptions_login).performClick();
        // Idling after the click lets the tap's posted work run, so the login activity's intent is
        // recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MmAuthLoginActivity.class.getName(), intent.getComponent().getClassName());
        MmAuthLoginActivity login = Robolectric.buildActivity(MmAuthLoginActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The fragment in fragment_container has the WebView as its root view, and its first load
        // must be the token login flow.
        WebView web = (WebView) login.getSupportFragmentManager().findFragmentById(com.welmeren.common.R.id.fragment_container).getView();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/mmauth-web/login?flow=login&responseType=token&"));
        return web;
    }

    /** Posts the login form with the page's query fields; the success page it goes to, or null. */
    private static String postLoginForm(String loginUrl, String email, String password) throws Exception {
        URL url = new URL(loginUrl);
        // Resolving "login" against the login page replaces the last segment and drops the query:
        // .../mmauth-web/login?flow=... becomes .../mmauth-web/login.
        HttpURLConnection connection = (HttpURLConnection) new URL(url, "login").openConnection();
        // Redirects are not followed, so the answer's Location header can be read.
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        String form = url.getQuery() + "&email=" + URLEncoder.encode(email, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String location = connection.getHeaderField("Location");
        // Only a redirect or a 200 page passes; any other status without a Location fails the
        // test.
        assertFalse(location == null && connection.getResponseCode() != 200);
        return location;
    }

    /** What the page's body shows (document.body.innerText). */
    private static String pageText(String pageUrl) throws Exception {
        try (InputStream in = new URL(pageUrl).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Adding 6 skips the <body> tag itself; &amp; is decoded last so that &amp;lt; becomes
            // the text &lt; instead of <.
            return html.substring(html.indexOf("<body>") + 6, html.indexOf("</body>"))
                    .replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&#39;", "'").replace("&amp;", "&");
        }
    }
}
