/*
 * Static helpers for app-wide actions: showing the installed version, opening locale-specific web
 * pages in a Custom Tab, launching a share chooser, and checking for or stopping a running
 * service. The five page openers take their URLs from TraceAppBase.getStartUpFile(). Each one
 * picks the French or English URL through Utils.isLangFrench and passes it to openWebBrowser. The
 * service check uses the context from TraceAppBase, not the caller's context.
 */
package com.fennozo.tv.presentation.helpers;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.presentation.helpers.Utils;
import com.fennozo.tv.R;

public class TraceHelper {

    /**
     * Fills the R.string.version template with versionName and versionCode, giving for example
     * "2.1 (42)". If the package lookup fails, it returns an empty string.
     */
    public static String getAppVerionNameAndCode(Context context) {
        String version = "";
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = context.getResources().getString(R.string.version, pinfo.versionName+" ("+pinfo.versionCode+")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /* IN APP BROWSING */
    public static void openAboutPage(Context context) {
        openWebBrowser(Utils.isLangFrench() ? TraceAppBase.getStartUpFile().getAbout_fr() : TraceAppBase.getStartUpFile().getAbout_en(), context);
    }

    public static void openPrivacyPage(Context context) {
        openWebBrowser(Utils.isLangFrench() ? TraceAppBase.getStartUpFile().getPrivacy_fr() : TraceAppBase.getStartUpFile().getPrivacy_en(), context);
    }

    public static void openTermsPage(Context context) {
        openWebBrowser(Utils.isLangFrench() ? TraceAppBase.getStartUpFile().getTerms_fr() : TraceAppBase.getStartUpFile().getTerms_en(), context);
    }

    public static void openHelpPage(Context context) {
        openWebBrowser(Utils.isLangFrench() ? TraceAppBase.getStartUpFile().getHelp_fr() : TraceAppBase.getStartUpFile().getHelp_en(), context);
    }

    public static void restorePage(Context context) {
        openWebBrowser(Utils.isLangFrench() ? TraceAppBase.getStartUpFile().getRestore_fr() : TraceAppBase.getStartUpFile().getRestore_en(), context);
    }

    /**
     * Builds a Custom Tab that shows the page title. The tab is bound to the package that
     * CustomTabsHelper returns; when that is null, setPackage is skipped and the system chooses
     * which app handles the URL.
     */
    private static void openWebBrowser(String url, Context mContext) {
        String packageName = CustomTabsHelper.getPackageNameToUse(mContext);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder
                .setShowTitle(true)
                .build();
        builder.setToolbarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        if (packageName != null) {
            customTabsIntent.intent.setPackage(packageName);
        }

        customTabsIntent.launchUrl(mContext, Uri.parse(url));
    }








    /**
     * Sends plain text with the app name as the subject and the share message as the body. The
     * intent is wrapped in a chooser so the user picks the target app.
     */
    public static void shareApp(Context mContext) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, mContext.getResources().getString(R.string.share_message));
        mContext.startActivity(Intent.createChooser(sharingIntent, mContext.getResources().getString(R.string.share)));
    }


    /* RADIO */
    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) TraceAppBase.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Stops the service and cancels notification id 154 only when the service is found running.
     * Otherwise it does nothing.
     */
    public static void stopRadioService(Class<?> serviceClass, Context context) {
        if (TraceHelper.isServiceRunning(serviceClass)) {
            context.stopService(new Intent(context, serviceClass));
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(154);
        }
    }

}
