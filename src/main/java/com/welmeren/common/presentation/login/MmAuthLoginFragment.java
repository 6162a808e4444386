/*
 * Shows an auth or account web page in a WebView and turns what the page reports into broadcasts
 * and host-activity callbacks. onAttach injects dependencies, onCreateView builds the WebView, and
 * onActivityCreated derives the page URL from the auth_step argument plus a query string of
 * device, app and user values, then installs the clients and loads it. The page answers in two
 * ways: on login-success or register-success pages an injected script logs a prefixed copy of the
 * page text, which onConsoleMessage parses as a token; or page scripts call the AndroidCallbacks
 * methods directly. After every page load the known plan prices are pushed into the page as an
 * updatePricesEvent.
 */
package com.welmeren.common.presentation.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.SettingType;
import com.welmeren.common.data.models.api.models.Setting;
import com.welmeren.common.data.models.api.models.startup.PolicyLinks;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.data.models.mmauth.MmAuthToken;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.presentation.models.InAppProductUiModel;
import com.welmeren.common.presentation.models.NewSubscriptionUiModel;
import com.welmeren.common.utils.Utils;

import timber.log.Timber;

public class MmAuthLoginFragment extends Fragment {
    private WebView webView;
    /**
     * Set in onActivityCreated; stays empty when the auth_step code matches no case or a policy
     * page is requested without policy links.
     */
    private String url = "";

    /**
     * These four fields are package-private so MmAuthLoginFragment_MembersInjector can set them;
     * they are null until onAttach runs.
     */
    AuthRepository authRepository;

    AccountDataSource accountDataSource;

    SharedPrefDataSource sharedPrefDataSource;

    ClientConfigDataSource clientConfigDataSource;

    public MmAuthLoginFragment() {

    }


    /**
     * The arguments are read back in onActivityCreated; a null or empty periodID adds no period_id
     * value to the URL.
     */
    public static MmAuthLoginFragment newInstance(ShowPayload showPayload, int requestCode, String periodID) {
        MmAuthLoginFragment fragment = new MmAuthLoginFragment();
        Bundle args = new Bundle();
        if (showPayload != null) {
            args.putParcelable("SHOW_PAYLOAD", showPayload);
        }
        args.putInt("auth_step", requestCode);
        args.putString("period_selector", periodID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting in onAttach ensures the data sources are set before onActivityCreated reads
        // them.
        DaggerMmAuthActivityComponent
                .builder()
                .appComponent(SSApplication.getAppComponent(context))
                .build()
                .injectFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getContext());
        // JavaScript must be on for the injected console.log calls, evaluateJavascript and the
        // AndroidCallbacks bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
        // An HTTPS page loaded here cannot pull in any HTTP subresource.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        return webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on ACTION_UP only, so one press steps back once rather than once for down
                // and again for up.
                if ((keyCode == KeyEvent.KEYCODE_BACK) &&
                        (event.getAction() == KeyEvent.ACTION_UP)) {
                    // Pages whose URL contains the domain plus "pack" are never navigated back
                    // from; returning false leaves the key to default handling.
                    if (webView.canGoBack() && !webView.getUrl().contains(getString(R.string.mm_auth_domain) + "pack")) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int requestCode = getArguments().getInt("auth_step");
        String periodSelector = getArguments().getString("period_selector");
        String platform = Utils.getPlatformName();
        String tvToken = "";
        // The stored token is appended only when present, so with no token the query has no
        // access_token pair.
        if (!TextUtils.isEmpty(sharedPrefDataSource.getMmAuthToken())) {
            tvToken = "&access_token=" + sharedPrefDataSource.getMmAuthToken();
        }
        String serialNumber = Build.MODEL;
        String queryParams = "";
        // With platform P, token T and period p1 the result reads
        // platform=P&access_token=T&api_key=…&company_uuid=…&cc=…&lang=…&device_type=…&device_identifier=…&period_id=p1.
        queryParams = queryParams + "platform=" + platform + tvToken;
        queryParams = queryParams + "&" + "api_key" + "=" + getResources().getString(R.string.api_key);
        queryParams = queryParams + "&" + "company_uuid" + "=" + getResources().getString(R.string.client_uuid_key);
        queryParams = queryParams + "&" + "cc" + "=" + sharedPrefDataSource.getCountryCode();
        queryParams = queryParams + "&" + "lang" + "=" + Utils.currentLanguage();
        queryParams = queryParams + "&" + "device_type" + "=" + serialNumber;
        queryParams = queryParams + "&" + "device_identifier" + "=" + sharedPrefDataSource.getUniqueInstallId();
        // An empty selector still appends the "&", so the query then ends in a bare separator.
        queryParams = queryParams + "&" + (!TextUtils.isEmpty(periodSelector) ? "period_id=" + periodSelector : "");
        String urlParams = queryParams;
        PolicyLinks policyLinks = clientConfigDataSource.getPolicies();
        // A code matching no case leaves url unchanged, which is empty on first creation.
        switch (requestCode) {
            case 5677:
            case 5678:
                String flow;
                // 5677 gives domain + "register?flow=register&responseType=token&" + params; 5678
                // gives the same with login.
                if (requestCode == 5677) {
                    flow = "register";
                } else {
                    flow = "login";
                }
                url = getString(R.string.mm_auth_domain) + flow
                        + "?flow=" + flow
                        + "&responseType=token&" +
                        urlParams;
                break;
            case 5680:
                url = getString(R.string.mm_auth_domain) + "account?" + urlParams;
                break;
            case 5681:
                String pairTvUrl = "";
                // Takes the URI of the first menu setting whose type maps to PAIR_TV; types that
                // SettingType.from cannot map come back null and are skipped. If none matches, the
                // URL is just "?" plus the parameters.
                for (Setting setting : sharedPrefDataSource.getStartUpFile().getMenuSettings()) {
                    SettingType type = SettingType.from(setting.getType());
                    if (type == null) continue;
                    if (type == SettingType.PAIR_TV) {
                        pairTvUrl = setting.getUri();
                        break;
                    }
                }
                url = pairTvUrl + "?" + urlParams;
                break;
            case 5679:
                String userIdForPurchase = "";
                // The user id goes first only when one is stored, giving for example domain +
                // "?userId=u1&platform=…".
                if (!TextUtils.isEmpty(sharedPrefDataSource.getUserId())) {
                    userIdForPurchase = "userId=" + sharedPrefDataSource.getUserId() + "&";
                }
                url = getString(R.string.mm_auth_domain) + "?" + userIdForPurchase + urlParams;
                break;
            case 5684:
                // Policy pages get only the lang parameter, not the shared query string; without
                // policy links the URL is empty.
                if (policyLinks != null) {
                    url = policyLinks.getTerms() + "?lang=" + Utils.currentLanguage();
                } else {
                    url = "";
                }
                break;
            case 5683:
                if (policyLinks != null) {
                    url = policyLinks.getPrivacy() + "?lang=" + Utils.currentLanguage();
                } else {
                    url = "";
                }
                break;
            case 5682:
                if (policyLinks != null) {
                    url = policyLinks.getCookie() + "?lang=" + Utils.currentLanguage();
                } else {
                    url = "";
                }
                break;
        }
        webView.setWebChromeClient(new WebChromeClient() {

            // The page hands the token back as a console message: prefix, then '1' (login) or '2' (register), then JSON
            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                // token payloads are kept out of the log
                Timber.d("consoleMessage: " + (TextUtils.isEmpty(cmsg.message())
                        || !cmsg.message().startsWith("mmauth_token_coming") ? cmsg.message() : "mmauth_token_coming"));
                // Every console message from the page arrives here, including ones the page logs
                // on its own.
                String rawConsoleMessage = cmsg.message();

                if (!TextUtils.isEmpty(rawConsoleMessage)) {
                    // A message without the prefix returns true at once, marking it handled and
                    // leaving the screen open.
                    if (rawConsoleMessage.startsWith("mmauth_token_coming")) {
                        String mm_status = "";
                        // replace removes every occurrence of the prefix, so the first remaining
                        // character is the flow digit: "mmauth_token_coming1{...}" yields login
                        // and "{...}" as the JSON.
                        String manipulatedStatus = rawConsoleMessage.replace("mmauth_token_coming", "");
                        // Any other digit leaves mm_status empty, yet the token is still parsed
                        // and broadcast.
                        if (manipulatedStatus.charAt(0) == '1') {
                            mm_status = "mm_login_success";
                        } else if (manipulatedStatus.charAt(0) == '2') {
                            mm_status = "mm_register_success";
                        }
                        MmAuthToken mmAuthToken;
                        try {
                            // substring(1) drops the digit; if the JSON cannot be parsed, mm_error
                            // is broadcast instead of a token.
                            mmAuthToken = new Gson().fromJson(manipulatedStatus.substring(1), MmAuthToken.class);
                            getContext().sendBroadcast(new Intent("mm_auth").setPackage(getContext().getPackageName())
                                    .putExtra("mm_status", mm_status)
                                    .putExtra("mm_token", mmAuthToken));
                        } catch (Exception e) {
                            e.printStackTrace();
                            getContext().sendBroadcast(new Intent("mm_auth").setPackage(getContext().getPackageName())
                                    .putExtra("mm_status", "mm_error"));
                        }
                    } else {
                        return true;
                    }
                } else {
                    // An empty console message counts as an error and also closes the activity.
                    getContext().sendBroadcast(new Intent("mm_auth").setPackage(getContext().getPackageName())
                            .putExtra("mm_status", "mm_error"));
                }

                // Reached after every prefixed or empty message; finishing here skips setResult,
                // so a caller waiting for a result gets RESULT_CANCELED and learns the outcome
                // only from the broadcast.
                webView.setVisibility(View.GONE);
                getActivity().finish();
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page, before the success checks, so each page of the flow
                // receives the price data.
                updatePrices();
                // Success pages are matched with contains, so suffixes and query strings still
                // match; the script logs prefix, flow digit and body text, which comes back
                // through onConsoleMessage above. Register-success works the same way with digit
                // 2.
                if (url.contains(getString(R.string.mm_auth_domain) + "login-success")) {
                    view.loadUrl("javascript:console.log('mmauth_token_coming' + '1' + document.body.innerText);");
                } else if (url.contains(getString(R.string.mm_auth_domain) + "register-success")) {
                    view.loadUrl("javascript:console.log('mmauth_token_coming' + '2' + document.body.innerText);");
                } else if (url.equals(getString(R.string.mm_auth_domain) + "logout-success")) {
                    // Logout requires an exact URL match; the fragment then broadcasts mm_logout
                    // and closes the activity without going through the host's onLogout.
                    webView.setVisibility(View.GONE);
                    getContext().sendBroadcast(new Intent("mm_auth").setPackage(getContext().getPackageName())
                            .putExtra("mm_status", "mm_logout"));
                    getActivity().finish();
                }
            }
        });
        // Added before loadUrl so the first page already sees the AndroidCallbacks object.
        webView.addJavascriptInterface(new JavaScriptInterfaceNew(), "AndroidCallbacks");
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // Releases the WebView whenever the fragment is destroyed; a later onCreateView builds a
        // new one.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Sends plan SKUs and prices from the new subscription model when present, otherwise from the
     * subscribe model; with neither, nothing is sent. The payload
     * {"detail":[{"plan_sku":…,"plan_price":…},…]} is the CustomEvent init object, so the page
     * reads the list as event.detail.
     */
    private void updatePrices() {
        JsonObject mainObject = new JsonObject();
        mainObject.add("detail", new JsonArray());
        if (accountDataSource.getNewSubscriptionsUiModel() != null) {
            // Plans from every tier go into one flat list in keySet order; the payload does not
            // mark which tier a plan came from.
            for (String tier : accountDataSource.getNewSubscriptionsUiModel().getPlansByTier().keySet()) {
                for (NewSubscriptionUiModel planUiModel : accountDataSource.getNewSubscriptionsUiModel().getPlansByTier().get(tier)) {
                    JsonObject planObject = new JsonObject();
                    planObject.addProperty("plan_sku", planUiModel.getPlan().getSku());
                    planObject.addProperty("plan_price", planUiModel.getPrice());
                    mainObject.get("detail").getAsJsonArray().add(planObject);
                }
            }
            // For one plan s1 priced v the script is (function() { window.dispatchEvent(new
            // CustomEvent("updatePricesEvent", {"detail":[{"plan_sku":"s1","plan_price":v}]}));
            // })().
            final String script = "new CustomEvent(\"updatePricesEvent\", "+ mainObject.toString()+")";
            String javascript = "(function() { window.dispatchEvent(" + script + "); })();";
            // Both result callbacks ignore whatever the script returns.
            webView.evaluateJavascript(javascript, MmAuthLoginFragment::logScriptError);
        } else if (accountDataSource.getSubscribeUiModel() != null) {
            for (InAppProductUiModel uiModel : accountDataSource.getSubscribeUiModel().getProducts()) {
                JsonObject planObject = new JsonObject();
                planObject.addProperty("plan_sku", uiModel.getSku());
                planObject.addProperty("plan_price", uiModel.getPrice());
                mainObject.get("detail").getAsJsonArray().add(planObject);
            }
            final String script = "new CustomEvent(\"updatePricesEvent\", "+ mainObject.toString()+")";
            String javascript = "(function() { window.dispatchEvent(" + script + "); })();";
            webView.evaluateJavascript(javascript, MmAuthLoginFragment::logScriptResult);
        }
    }

    private static void logScriptResult(String result) {
    }

    private static void logScriptError(String error) {
    }

    private class JavaScriptInterfaceNew {
        @JavascriptInterface
        public void testCallback(String callbackProps) {
            // Only logs; it has no effect on the flow.
            Timber.d("callbackInvoked: " + callbackProps);
        }

        @JavascriptInterface
        public void userLoggedIn(String data) {
            Timber.d("eventFiredByTheWebview: login");
            try {
                // If parsing fails, the host's onError runs instead of onLoginSuccess;
                // userRegistered below follows the same pattern with onRegisterSuccess.
                MmAuthToken mmAuthToken = new Gson().fromJson(data, MmAuthToken.class);
                ((AuthActivity)getActivity()).onLoginSuccess(mmAuthToken);
            } catch (Exception e) {
                ((AuthActivity)getActivity()).onError(e);
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void userRegistered(String data) {
            Timber.d("eventFiredByTheWebview: register");
            try {
                MmAuthToken mmAuthToken = new Gson().fromJson(data, MmAuthToken.class);
                ((AuthActivity)getActivity()).onRegisterSuccess(mmAuthToken);
            } catch (Exception e) {
                ((AuthActivity)getActivity()).onError(e);
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void planPicked(String planSku) {
            // Only the SKU string is passed on, and MmAuthLoginActivity ignores it.
            Timber.d("eventFiredByTheWebview: planPicked");
            ((AuthActivity)getActivity()).onPlanPicked(planSku);
        }

        @JavascriptInterface
        public void userLogout() {
            // Unlike the logout-success page path, this goes through the host's onLogout.
            Timber.d("eventFiredByTheWebview: userLogout");
            ((AuthActivity)getActivity()).onLogout();
        }
    }
}
