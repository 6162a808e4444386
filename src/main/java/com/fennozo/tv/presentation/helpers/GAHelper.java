/*
 * Sends Google Analytics events and screen-view hits through the Tracker owned by the activity's
 * Application, which must be a TraceAppMobile or the cast in each method throws
 * ClassCastException. The string constants supply the categories, actions, labels and screen names
 * that callers pass in; only some are used inside these methods. Each method fetches the tracker
 * again, so the helper keeps no per-instance state. The custom-dimension methods first set a
 * screen name on the tracker and then send one screen view per dimension index. Because that name
 * is set on the tracker itself, it stays in place for any hit sent afterwards.
 */
package com.fennozo.tv.presentation.helpers;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorrivex.common.data.model.auth_responses.FreeLoginResponse;
import com.lorrivex.common.data.model.auth_responses.LoginResponse;
import com.lorrivex.common.data.model.auth_responses.SignUpResponse;
import com.lorrivex.common.data.model.details.Show;
import com.lorrivex.common.presentation.helpers.SharedPrefsHelper;
import com.lorrivex.common.presentation.helpers.StringUtils;
import com.fennozo.tv.TraceAppMobile;
import com.fennozo.tv.presentation.activities.iab.iab_util.Purchase;

import java.util.Date;

public class GAHelper {

    /**
     * Stays null until the first getInstance call. After that it holds one instance for as long as
     * the class stays loaded.
     */
    private static GAHelper singleton;

    /**
     * Log tag used by the Log.d calls below.
     */
    public static final String TAG = GAHelper.class.getSimpleName();

    public static final String APP_LAUNCH_LABEL_LANDING_PAGE = "LandingPage";
    public static final String APP_LAUNCH_ACTION_HOME_SCREEN = "HomeScreen";

    public static final String ACTION_SELECT = "Select";
    public static final String VOD_SERIES = "VODSeries";

    public static final String CONNECTION_ACTION_SIGN_IN = "Signin";
    public static final String CONNECTION_ACTION_LOGOUT = "Logout";
    public static final String CONNECTION_ACTION_PWD_FORGOTTEN = "PwdForgotten";
    public static final String CONNECTION_ACTION_SIGN_UP = "Signup";

    public static final String CONNECTION_LABEL_G_PLUS = "Google+";
    public static final String CONNECTION_LABEL_FACEBOOK = "Facebook";
    public static final String CONNECTION_LABEL_EMAIL = "Email";
    public static final String CONNECTION_LABEL_PHONE_NUMBER = "Phone";

    public static final String EXPLORE_PREFIX = "Explore";
    public static final String VOD_PREFIX = "VOD";

    public static final String HELP_ACTION_HELP_ACCESSED = "HelpAccessed";
    public static final String HELP_LABEL_LOGIN = "Login";
    public static final String HELP_LABEL_SETTINGS = "Settings";

    public static final String CONTENT_CONTAINER_ACTION_MEDIA_VIEWED = "MediaViewed";
    public static final String CONTENT_CONTAINER_ACTION_SERIES_VIEWED = "SeriesViewed";
    public static final String CONTENT_CONTAINER_ACTION_MEDIA_PLAYED = "MediaPlayed";

    public static final String CHROMECAST_LIVESTREAM_ACTION = "LiveStreamed";
    public static final String CHROMECAST_VODSTREAM_ACTION = "VODStreamed";

    /**
     * The action for both the VOD and the live playback events, so those two are told apart only
     * by category (VOD or Live).
     */
    public static final String START = "start";

    /**
     * Screen name set before the "unsubscribed" dimension hit.
     */
    public static final String HOME_SCREEN = "home";
    /**
     * The fixed value that the login and sign-up methods send as custom dimension 6.
     */
    public static final String WEBSITE = "website";
    /**
     * SUBSCRIBED and UNSUBSCRIBED are the two values sent as custom dimension 8.
     */
    public static final String SUBSCRIBED = "subscribed";
    public static final String UNSUBSCRIBED = "unsubscribed";
    public static final String SUBSCRIBE_SCREEN = "subscribe";
    /**
     * Screen name used by both territory methods, whatever dimension index they send.
     */
    public static final String TERRITORY_SCREEN = "territory";

    public static final String SEARCH_INITIATED_ACTION = "SearchInitiated";
    public static final String SEARCH_COMPLETED_ACTION = "SearchCompleted";

    // Screen Names
    public static final String SCREENS_INTRODUCTION = "Introduction";
    public static final String SCREENS_LOGIN = "Login";
    public static final String SCREENS_LOGIN_WITH_PHONE_NUMBER = "LoginWithPhoneNumber";
    public static final String SCREENS_LOGOUT = "Logout";
    public static final String SCREENS_SETTINGS_MENU = "SettingsMenu";
    public static final String SCREENS_TAB_HOME = "HomeTab";
    public static final String SCREENS_TAB_LIVE_TV = "LiveTVTab";
    public static final String SCREENS_TAB_EXPLORE = "ExploreTab";
    public static final String SCREENS_TAB_VOD = "VODTab";
    public static final String SCREENS_TAB_RADIO = "RadioTab";
    public static final String SCREENS_MOBILE_ACCOUNT = "MobileAccount";

    // Screen Names - Settings
    public static final String SETTINGS_RATE = "Rate";
    public static final String SETTINGS_PRIVACY = "Privacy";
    public static final String SETTINGS_TERMS = "Terms";
    public static final String SETTINGS_ABOUT = "About";
    public static final String SETTINGS_SHARE = "Share";

    // Custom Dimensions
    public static final String PLATFORM = "Platform";

    // Categories
    public static final String CATEGORY_APP_LAUNCH = "AppLaunch";
    public static final String CATEGORY_EXPLORE_SUBCATEGORY = "ExploreSubcategory";
    public static final String CATEGORY_VOD_SUBCATEGORY = "VODSubcategory";
    public static final String CATEGORY_LIVE = "Live";
    public static final String CATEGORY_VOD = "VOD";
    public static final String CATEGORY_DURATION_WATCHED = "DurationWatched";
    public static final String CATEGORY_RADIO_PLAYED = "RadioPlayed";
    public static final String CATEGORY_HELP = "Help";
    public static final String CATEGORY_SETTINGS = "Settings";
    public static final String CATEGORY_SEARCH = "Search";
    public static final String CATEGORY_CHROMECAST = "Chromecast";
    public static final String CATEGORY_CONNECTION = "Connection";
    public static final String CATEGORY_CONTENT_CONTAINER = "ContentContainer";
    public static final String ACCOUNT = "Account";

    /**
     * Creates the instance on the first call and returns that same object on later calls. The
     * class has no instance fields, so every instance behaves the same.
     */
    public static GAHelper getInstance(){
        if(singleton == null){
            singleton = new GAHelper();
        }
        return singleton;
    }

    /**
     * Sends an event with category and action but no label. The tracker is looked up from the
     * activity's Application on every call.
     */
    public void sendEvent(String category, String action, Activity activity) {
        Log.d(TAG, "sendScreenView " + action);
        Tracker mTracker = ((TraceAppMobile) activity.getApplication()).getTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }

    /**
     * Same as the two-argument form, but also sets a label, for example category "Connection",
     * action "Signin", label "Email".
     */
    public void sendEvent(String category, String action, String label, Activity activity) {
        Log.d(TAG, "sendScreenView 1() " + action + " " + category + " " +label);
        Tracker mTracker = ((TraceAppMobile) activity.getApplication()).getTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * The screen name must be set on the tracker before the ScreenViewBuilder hit is built,
     * because that hit carries no name of its own. The name then remains on the tracker for later
     * hits.
     */
    public void sendScreenView(String screenName, Activity activity) {
        Log.d(TAG, "sendScreenView( " + screenName + " )");
        Tracker mTracker = ((TraceAppMobile) activity.getApplication()).getTracker();
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Sends category "VOD" and action "start" with a label built as "series : title : externalId".
     * For example, series "Alpha", title "Ep 1" and id "42" give "Alpha : Ep 1 : 42". A null
     * getter result appears as the text "null", and a null show throws NullPointerException.
     */
    public void sendVODEventToGA(Show showMetaData, Activity activity) {
        Tracker mTracker = ((TraceAppMobile) activity.getApplication()).getTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_VOD)
                .setAction(START)
                .setLabel(showMetaData.getSeries_title() + " : " + showMetaData.getTitle()
                        + " : " + showMetaData.getExternal_id())
                .build());
    }

    /**
     * Label is "channel : show". For example, "News24" and "Morning" give "News24 : Morning",
     * under category "Live" with action "start".
     */
    public void sendLiveShowEventToGA(String channelTitle, String showTitle, Activity activity) {
        Log.d(TAG, "sendLiveShowEventToGA( " + channelTitle + " " + showTitle);
        Tracker mTracker = ((TraceAppMobile) activity.getApplication()).getTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_LIVE)
                .setAction(START)
                .setLabel(channelTitle + " : " + showTitle)
                .build());
    }

    /**
     * Sends up to six separate screen views named "Login", each carrying one dimension. They are 3
     * (plan code), 4 (formatted account creation date), 5 (formatted subscription end date) and 7
     * (account code), followed by 6 ("website") and 8 ("subscribed").
     */
    public void sendCustomDimUserLoggedInDetails(LoginResponse loginResponse, Activity activity) {
        Log.d(TAG, "sendCustomDimUserLoggedInDetails()");
        Tracker mTracker = ((TraceAppMobile) activity.getApplication()).getTracker();
        mTracker.setScreenName(SCREENS_LOGIN);

        LoginResponse.TokenX tokenX = loginResponse.getTokenX();
        // With no token, only dimensions 6 and 8 are sent, so the hit count drops from six to two.
        if(tokenX != null) {
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(3, tokenX.getPlan_code())
                    .build());
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(4, StringUtils.getFormattedDate(tokenX.getAccount_created()))
                    .build());
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(5, StringUtils.getFormattedDate(tokenX.getSubscription_valid_until()))
                    .build());
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(7, tokenX.getAccount_code())
                    .build());
        }

        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(6, WEBSITE)
                .build());

        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(8, SUBSCRIBED)
                .build());
    }

    /**
     * Follows the same dimension sequence as the login method, reading a SignUpResponse token and
     * using screen name "MobileAccount". The log text names the login method.
     */
    public void sendCustomDimUserSignedUpInDetails(SignUpResponse loginResponse, Activity activity) {
        Log.d(TAG, "sendCustomDimUserLoggedInDetails()");
        Tracker mTracker = ((TraceAppMobile) activity.getApplication()).getTracker();
        mTracker.setScreenName(SCREENS_MOBILE_ACCOUNT);

        SignUpResponse.TokenX tokenX = loginResponse.getTokenX();
        // A missing token again leaves only dimensions 6 and 8.
        if(tokenX != null) {
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(3, tokenX.getPlan_code())
                    .build());
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(4, StringUtils.getFormattedDate(tokenX.getAccount_created()))
                    .build());
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(5, StringUtils.getFormattedDate(tokenX.getSubscription_valid_until()))
                    .build());
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(7, tokenX.getAccount_code())
                    .build());
        }

        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(6, WEBSITE)
                .build());

        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(8, SUBSCRIBED)
                .build());
    }

    /**
     * Same sequence again for the phone-number login, reading a FreeLoginResponse token under
     * screen name "LoginWithPhoneNumber".
     */
    public void sendCustomDimUserLoggedWithPhoneInDetails(FreeLoginResponse loginResponse, Activity activity) {
        Log.d(TAG, "sendCustomDimUserLoggedInDetails()");
        Tracker mTracker = ((TraceAppMobile) activity.getApplication()).getTracker();
        mTracker.setScreenName(SCREENS_LOGIN_WITH_PHONE_NUMBER);

        FreeLoginResponse.TokenX tokenX = loginResponse.getTokenX();
        if(tokenX != null) {
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(3, tokenX.getPlan_code())
                    .build());
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(4, StringUtils.getFormattedDate(tokenX.getAccount_created()))
                    .build());
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(5, StringUtils.getFormattedDate(tokenX.getSubscription_valid_until()))
                    .build());
            mTracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(7, tokenX.getAccount_code())
                    .build());
        }

        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(6, WEBSITE)
                .build());

        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(8, SUBSCRIBED)
                .build());
    }

    /**
     * Sends only dimensions 3 (the purchase SKU), 4 (the formatted purchase time) and 8
     * ("subscribed") under screen name "subscribe". Dimensions 5, 6 and 7 are not touched here.
     */
    public void sendCustomDimUserSubscribed(Purchase purchase, Activity activity) {
        Log.d(TAG, "sendCustomDimUserSubscribed()");
        Tracker mTracker = ((TraceAppMobile) activity.getApplication()).getTracker();
        mTracker.setScreenName(SUBSCRIBE_SCREEN);

        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(3, purchase.getSku())
                .build());
        // getPurchaseTime is wrapped in Date(long), so it is read as milliseconds since the epoch
        // before StringUtils formats it.
        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(4, StringUtils.getFormattedDate(new Date(purchase.getPurchaseTime())))
                .build());

        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(8, SUBSCRIBED)
                .build());
    }

    /**
     * Marks the user as unsubscribed through dimension 8, under screen name "home".
     */
    public void sendCustomDimUserWithNoSubscription(Activity activity) {
        Tracker mTracker = ((TraceAppMobile) activity.getApplication()).getTracker();
        mTracker.setScreenName(HOME_SCREEN);

        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(8, UNSUBSCRIBED)
                .build());
    }

    /**
     * Sends the stored country code as dimension 2. The session variant below sends the same value
     * as dimension 1, and both use screen name "territory".
     */
    public void sendCustomDimTerritoryUser(Activity activity) {
        Tracker mTracker = ((TraceAppMobile) activity.getApplication()).getTracker();
        mTracker.setScreenName(TERRITORY_SCREEN);

        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(2, SharedPrefsHelper.getCountryCode())
                .build());
    }

    /**
     * Same value as the territory-user method, but in dimension 1.
     */
    public void sendCustomDimTerritorySession(Activity activity) {
        Tracker mTracker = ((TraceAppMobile) activity.getApplication()).getTracker();
        mTracker.setScreenName(TERRITORY_SCREEN);

        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(1, SharedPrefsHelper.getCountryCode())
                .build());
    }

    /**
     * The category is fixed to "Search". The action is supplied by the caller, for example
     * SEARCH_INITIATED_ACTION or SEARCH_COMPLETED_ACTION.
     */
    public void sendSearchActionEvent(String action, String label, Activity activity) {
        Tracker mTracker = ((TraceAppMobile) activity.getApplication()).getTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_SEARCH)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * Sends the caller's device model as dimension 9 under screen name "Platform".
     */
    public void sendCustomPlatformDimension(Activity activity, String deviceModel) {
        Tracker mTracker = ((TraceAppMobile) activity.getApplication()).getTracker();
        mTracker.setScreenName(PLATFORM);
        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(9, deviceModel)
                .build());
    }
}
