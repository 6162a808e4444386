/*
 * Static helpers for user-facing actions: sharing the app through a chooser, composing a feedback
 * email with device model, SDK level and Wi-Fi state, opening a URL in a Custom Tab with an
 * optional Authorization header, underlining text, and placing and loading a channel logo. The
 * methods share no state and work only from their arguments and the resources they reach.
 */
package com.welmeren.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.glide.GlideApp;
import com.fennozo.tv.R;

public class HandsetUtils {
    /**
     * The share text is share_message formatted with the app name and the package name, offered
     * under the chooser title from resources.
     */
    public static void shareApp(Activity activity) {
        String appName = activity.getResources().getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(com.fennozo.tv.R.string.share_message, appName, activity.getPackageName()));
        activity.startActivity(
                Intent.createChooser(intent, activity.getResources().getString(com.fennozo.tv.R.string.sharing_intent_chooser_text))
        );
    }

    public static void sendFeedbackEmail(Context context, ResourceProvider resourceProvider, String email) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // contact_subject is formatted with the app name and an empty string as its second
        // argument.
        String subject = context.getResources().getString(com.fennozo.tv.R.string.contact_subject, context.getString(R.string.app_name), "");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // The localized feedback template gets three values in order: manufacturer and model
        // joined by a space, the SDK level as a string, and the result of getNetworkType.
        String body = String.format(
                resourceProvider.getLocalizedString(com.fennozo.tv.R.string.contact_feedback_text),
                Build.MANUFACTURER + " " + Build.MODEL,
                String.valueOf(Build.VERSION.SDK_INT),
                getNetworkType(context)
        );
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, context.getString(com.fennozo.tv.R.string.contact_support_app_chooser_title)));
    }

    /**
     * Only the Wi-Fi network is queried: a null result gives an empty string, a connected Wi-Fi
     * gives "Wifi", and any other Wi-Fi state is reported as "Mobile data" without checking the
     * mobile network.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo == null) {
            return "";
        }
        return networkInfo.isConnected() ? "Wifi" : "Mobile data";
    }


    /**
     * apiKey must be non-null; when it is empty the URL opens without any extra header. The
     * toolbar uses the accent colour.
     */
    public static void openUrlInCustomTab(Context context, String url, String apiKey) {
        Uri uri = Uri.parse(url);
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        builder.setToolbarColor(ContextCompat.getColor(context, com.fennozo.tv.R.color.colorAccent));
        CustomTabsIntent customTabsIntent = builder.build();

        // pass the key to the browser as an Authorization header
        if (!apiKey.isEmpty()) {
            Bundle headerBundle = new Bundle();
            // Browser.EXTRA_HEADERS takes a Bundle of header names to values, so the key becomes
            // the whole Authorization value.
            headerBundle.putString("Authorization", apiKey);
            customTabsIntent.intent.putExtra(Browser.EXTRA_HEADERS, headerBundle);
        }

        customTabsIntent.launchUrl(context, uri);
    }

    public static void setUnderline(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public static void loadLogo(ImageView logo, LogoPosition position, String channelLogoUrl) {
        // An empty URL returns at once, leaving the logo's visibility and position unchanged.
        if (channelLogoUrl.isEmpty()) {
            return;
        }
        // The logo's parent must be a FrameLayout, since its layout params are cast to
        // FrameLayout.LayoutParams and changed in place.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logo.getLayoutParams();
        switch (position) {
            case TOP_LEFT:
                params.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case TOP_RIGHT:
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case BOTTOM_LEFT:
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case BOTTOM_RIGHT:
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case CENTER:
                params.gravity = Gravity.CENTER;
                break;
            case UNKNOWN:
                logo.setVisibility(View.GONE);
                return;
        }
        logo.setLayoutParams(params);
        logo.setVisibility(View.VISIBLE);
        // Glide loads the URL into the view with corners rounded to a 10 px radius.
        GlideApp.with(logo.getContext())
                .load(channelLogoUrl)
                .apply(new RequestOptions().transform(new RoundedCorners(10)))
                .into(logo);
    }
}
