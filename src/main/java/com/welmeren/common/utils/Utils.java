/*
 * Static helpers for the app: network and device-state checks through Android system services,
 * mapping errors to message resources, opening store links, building share text, and Joda-Time
 * formatting of show times, durations and playback progress. The class has no fields, so no state
 * is shared between calls. Each method works from its arguments, a system service, the current
 * clock or a ResourceProvider. Several helpers build on one another: getErrorMessage falls back to
 * the network check, canStartPlayback to isScreenActive, buildShareText to formatVersion, and
 * formatDetailsInfo to formatTimeRange.
 */
package com.welmeren.common.utils;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.exceptions.GeoBlockException;
import com.welmeren.common.data.exceptions.InAppPurchasesException;
import com.welmeren.common.presentation.models.ShowUiModel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import timber.log.Timber;

public class Utils {

    public static String currentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset, or an empty string when no MD5 provider exists.
     */
    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(message.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // OR-ing with 0x100 forces a three-digit hex value so the leading zero survives;
                // byte 0x0A becomes 0x10A, "10a", and substring(1, 3) keeps "0a".
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isNetworkAvailable(Context context) {
        return hasActiveNetwork(context);
    }

    public static boolean isNetworkConnected(ConnectivityManager connectivityManager) {
        return isActiveNetworkConnected(connectivityManager);
    }

    public static boolean isWifiConnected(ConnectivityManager connectivityManager) {
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // The Wi-Fi NetworkInfo can be null, so that case counts as not connected.
        return wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
    }

    private static boolean hasActiveNetwork(Context context) {
        boolean hasActiveNetwork = false;
        // A null context yields false rather than throwing.
        if (context != null) {
            ConnectivityManager cmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cmgr == null) {
                return false;
            }
            NetworkInfo networkInfo = cmgr.getActiveNetworkInfo();
            hasActiveNetwork = networkInfo != null && networkInfo.isConnected();
        }
        return hasActiveNetwork;
    }

    private static boolean isActiveNetworkConnected(ConnectivityManager connectivityManager) {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns a string resource id. The order matters: a geo block wins first, then a purchase
     * error supplies its own resource, and any other error becomes the offline message when no
     * network is active or the unknown-error message otherwise.
     */
    public static int getErrorMessage(Context context, Throwable error) {
        if (error instanceof GeoBlockException) {
            return R.string.geo_check_failed;

        } else if (error instanceof InAppPurchasesException) {
            return ((InAppPurchasesException) error).getErrorMessageRes();
        }

        return isNetworkAvailable(context) ? R.string.unknown_error : R.string.offline_message;
    }

    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service :
                    manager.getRunningServices(Integer.MAX_VALUE)) {
                // Matching is by fully qualified class name only, so a same-named service from
                // another package would also match.
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isNotTvMode(Context context) {
        UiModeManager uiModeManager = (UiModeManager)context.getSystemService(Context.UI_MODE_SERVICE);
        // Any mode other than television counts as not TV, including desk, car and watch modes.
        return uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isScreenActive(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Versions.hasInteractiveApi() picks the power query: isInteractive when it reports true,
        // isScreenOn otherwise. A missing PowerManager counts as inactive.
        return pm != null
                && ((com.welmeren.common.utils.Versions.hasInteractiveApi() && pm.isInteractive())
                || (!com.welmeren.common.utils.Versions.hasInteractiveApi() && pm.isScreenOn()));
    }

    /** Playback starts only while the screen is on. */
    public static boolean canStartPlayback(Context context) {
        return isScreenActive(context);
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static String getPlatformType() {
        return "2";
    }

    public static String getPlatformName() {
        return "android";
    }

    /**
     * Returns true when any entry contains "free" in any letter case, for example "Free-Trial" or
     * "FREEVIEW". A null list gives false.
     */
    public static boolean containsFreeTag(List<String> list) {
        if (list == null) {
            return false;
        }
        for (String item : list) {
            if (item.toLowerCase().contains("free")) {
                return true;
            }
        }
        return false;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static void openAppStore(Context context) {
        openStoreLink(context, context.getPackageName());
    }

    /**
     * Tries the native store link first. If no activity can open it, falls back to the web store
     * link, both formatted with packageName. The fallback start is not wrapped, so a failure there
     * reaches the caller.
     */
    public static void openStoreLink(Context context, String packageName) {
        Uri uri = Uri.parse(context.getString(R.string.native_store_link, packageName));
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            uri = Uri.parse(context.getString(R.string.web_store_link, packageName));
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public static String buildShareText(Context context, String shareText,
                                        ResourceProvider resourceProvider, String emailTitle,
                                        String shareUrl) {
        // Builds three lines: the title, shareText with shareUrl substituted into its format
        // specifier, and the version line. For example, shareText "Watch at %s" becomes "Watch at
        // " followed by the URL.
        return emailTitle + "\n" + String.format(shareText, shareUrl) + "\n" + formatVersion(context, resourceProvider);
    }

    public static String getAppVersionName(Context context) {
        return SSApplication.getInstance(context).getAppName(context);
    }

    public static String formatVersion(Context context, ResourceProvider resourceProvider) {
        String[] info = SSApplication.getInstance(context).getLanguages(context);
        // Takes the first two entries of the array returned by getLanguages as the two format
        // arguments of version_v2, so that array needs at least two elements.
        return resourceProvider.getFormattedString(R.string.version_v2, info[0], info[1]);
    }

    public static int getVersionCode(Context context) {
        // -1 is returned when the package manager cannot find this app's own package.
        int result = -1;
        try {
            int versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
            result = versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String stripWidthParam(String url) {
        // The three passes remove a width query parameter wherever it sits. "a?width=300&h=2"
        // becomes "a?&h=2" after the second pass and "a?h=2" after the third, while
        // "a?h=2&width=300" loses "&width=300" in the first pass.
        String newUrl = url.replaceAll("&width=\\d*", "")
                .replaceAll("\\?width=\\d*", "?")
                .replace("?&", "?");

        return newUrl;
    }

    public static String formatTimeSinceStart(DateTime startTime, ResourceProvider resourceProvider) {
        if (startTime == null) {
            return "";
        }

        // The period runs from the start to now, so it is positive for a show that has already
        // started.
        Period timeSinceStart = new Period(startTime, DateTime.now());
        // Days, hours and minutes are all tested, so only a period under one minute takes this
        // branch.
        if (timeSinceStart.getDays() == 0 && timeSinceStart.getHours() == 0
                && timeSinceStart.getMinutes() == 0) {
            return resourceProvider.getLocalizedString(R.string.started_just_now);
        } else {
            // printZeroAlways takes effect from minutes onward. Days and hours are omitted when
            // zero, but minutes always print. One day, three hours and five minutes prints the
            // started literal, then "1" with the singular day suffix, "3" and "5" with plural
            // suffixes, then the ago literal. Seconds are never shown.
            PeriodFormatter sinceStartFormatter = new PeriodFormatterBuilder()
                    .appendLiteral(resourceProvider.getLocalizedString(R.string.started) + " ")
                    .appendDays()
                    .appendSuffix(" " + resourceProvider.getLocalizedString(R.string.day) + " ",
                                  " " + resourceProvider.getLocalizedString(R.string.days) + " ")
                    .appendHours()
                    .appendSuffix(" " + resourceProvider.getLocalizedString(R.string.hour) + " ",
                                  " " + resourceProvider.getLocalizedString(R.string.hours) + " ")
                    .printZeroAlways()
                    .appendMinutes()
                    .appendSuffix(" " + resourceProvider.getLocalizedString(R.string.min) + " ",
                                  " " + resourceProvider.getLocalizedString(R.string.min_))
                    .appendLiteral(" " + resourceProvider.getLocalizedString(R.string.ago))
                    .toFormatter();

            return sinceStartFormatter.print(timeSinceStart);
        }
    }

    public static String formatTimeUntilStart(DateTime startTime, ResourceProvider resourceProvider) {
        if (startTime == null) {
            return "";
        }

        // The period runs from now to the start, so it is positive for a show that has not started
        // yet.
        Period timeUntilStart = new Period(DateTime.now(), startTime);
        if (timeUntilStart.getDays() == 0 && timeUntilStart.getHours() == 0
                && timeUntilStart.getMinutes() == 0) {
            return resourceProvider.getLocalizedString(R.string.just_about_to_start);
        } else {
            // Same layout as formatTimeSinceStart but with the starting-in prefix and no trailing
            // ago literal. Because of that, the plural minute suffix carries its own trailing
            // space.
            PeriodFormatter untilStartFormatter = new PeriodFormatterBuilder()
                    .appendLiteral(resourceProvider.getLocalizedString(R.string.starting_in) + " ")
                    .appendDays()
                    .appendSuffix(" " + resourceProvider.getLocalizedString(R.string.day) + " ",
                                  " " + resourceProvider.getLocalizedString(R.string.days) + " ")
                    .appendHours()
                    .appendSuffix(" " + resourceProvider.getLocalizedString(R.string.hour) + " ",
                                  " " + resourceProvider.getLocalizedString(R.string.hours) + " ")
                    .printZeroAlways()
                    .appendMinutes()
                    .appendSuffix(" " + resourceProvider.getLocalizedString(R.string.min) + " ",
                                  " " + resourceProvider.getLocalizedString(R.string.min_) + " ")
                    .toFormatter();

            return untilStartFormatter.print(timeUntilStart);
        }
    }

    public static String formatTimeRange(DateTime startTime, DateTime endTime) {
        if (startTime == null || endTime == null) return "";
        // Prints 24-hour times in each DateTime's own zone. A null on either end gives an empty
        // string.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm");
        return formatter.print(startTime) + " - " + formatter.print(endTime);
    }

    public static String formatDateTime(DateTime dateTime, String pattern) {
        if (dateTime == null) return "";
        // A new formatter is built on each call. A malformed pattern makes Joda-Time throw
        // IllegalArgumentException.
        return (new DateTimeFormatterBuilder()).appendPattern(pattern).toFormatter().print(dateTime);
    }

    public static String formatDuration(int durationSec, ResourceProvider resourceProvider) {
        // Integer division truncates. For 3725 s, totalMins is 62 and hours is 1. Any value under
        // 60 s gives totalMins 0 and the less-than-a-minute text.
        int totalMins = durationSec / 60;
        int hours = totalMins / 60;
        if (totalMins == 0) {
            return resourceProvider.getLocalizedString(R.string.less_1_min);

        } else if (hours > 0) {
            // Continuing 3725 s: mins = 62 - 60 = 2. The singular hour word is chosen, and minText
            // is duration_min formatted with 2. An exact hour such as 3600 s leaves minText empty.
            int mins = totalMins - (hours * 60);
            String hourStr = resourceProvider.getLocalizedString(hours == 1 ? R.string.hour : R.string.hours);
            String minText = mins > 0
                           ? String.format(resourceProvider.getLocalizedString(R.string.duration_min), mins)
                           : "";
            return String.format(resourceProvider.getLocalizedString(R.string.hour_min), hours, hourStr, minText);

        } else {
            // Under an hour, only minutes are shown; 1800 s formats duration_min with 30.
            return String.format(resourceProvider.getLocalizedString(R.string.duration_min), totalMins);
        }
    }

    public static boolean isPastDate(String isoDate) {
        if (isoDate == null) {
            // A missing date is treated as already past.
            return true;
        }
        // Parses an ISO-8601 string; malformed input throws IllegalArgumentException from
        // Joda-Time.
        DateTime date = DateTime.parse(isoDate);
        return date.isBeforeNow();
    }

    public static String formatDetailsInfo(ShowUiModel show, ResourceProvider resourceProvider) {
        // Season and episode both zero selects the start–end time range instead of the
        // season/episode label.
        if (show.getSeasonNumber() == 0 && show.getEpisodeNumber() == 0) {
            return formatTimeRange(show.getStartTime(), show.getEndTime());

        } else {
            String label = resourceProvider.getLocalizedString(R.string.details_info_label);
            return String.format(label, show.getSeasonNumber(), show.getEpisodeNumber());
        }
    }

    public static Spanned fromHtml(String htmlText) {
        // Null or empty input is normalised to an empty string so Html.fromHtml always receives a
        // value.
        if (TextUtils.isEmpty(htmlText)) {
            htmlText = "";
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            return Html.fromHtml(htmlText);
        }
    }

    public static int calculateProgress(DateTime startTime, final DateTime finishTime, final int maxProgress) {
        int progress = 0;

        // A finish before the start, or more than one week after it, skips the calculation and
        // returns 0.
        if (finishTime.isAfter(startTime.plusWeeks(1)) || finishTime.isBefore(startTime)) {
            Timber.log(1, "End of the show is more than 1 week after the start");
        } else {
            try {
                final Period duration = new Period(startTime, finishTime);
                final long durationInMin = duration.toStandardDuration().getStandardMinutes();
                // Elapsed minutes are floored by integer division, so 14 min 59 s counts as 14.
                final long elapsedTimeInMin = (DateTime.now().getMillis() - startTime.getMillis()) / DateUtils.MINUTE_IN_MILLIS;

                if (durationInMin > 0) {
                    // The result is always a percentage out of 100; maxProgress only caps it. For
                    // a show from 10:00 to 11:00 at 10:15, 100 * 15 / 60 = 25. At 12:00 the value
                    // 200 is capped to maxProgress.
                    progress = (int) ((100 * elapsedTimeInMin) / durationInMin);
                    // A show not yet started has elapsed <= 0 and gets 0. A show shorter than one
                    // minute has durationInMin 0, skips this block, and stays at 0.
                    progress = elapsedTimeInMin > 0 ? Math.min(maxProgress, progress) : 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return progress;
    }

    public static int parseIntSafe(String text) {
        // Null, non-numeric and out-of-range text all yield 0, so a real "0" cannot be told apart
        // from bad input.
        int result = 0;
        try {
            result = Integer.parseInt(text);
        } catch (Exception e) {}

        return result;
    }
}
