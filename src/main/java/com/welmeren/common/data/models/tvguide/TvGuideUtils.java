/*
 * Converts between the timestamp strings the TV guide API uses and display strings, using
 * Joda-Time, and holds shared TV guide constants and a linear normalizer. Each string formatter
 * first parses through parseDateTime, which uses the single shared API formatter, and returns an
 * empty string for null input instead of parsing. dateToString prints with that same formatter, so
 * it is the reverse of parseDateTime.
 */
package com.welmeren.common.data.models.tvguide;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TvGuideUtils {

  public static final String TVPLAYER_API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

  /**
   * Built once from the API pattern and shared by parseDateTime and dateToString, so parsing and
   * printing use the same layout. Joda formatters are immutable, so one instance can serve every
   * caller.
   */
  private static final DateTimeFormatter TVPLAYER_API_DATE_FORMATTER = DateTimeFormat.forPattern(TVPLAYER_API_DATE_FORMAT);
  public static final String SHOW_NOTHING = "";
  public static final String CATEGORY_ALL = "All";
  public static final String CATEGORY_HEADER_NAME_NOT_DEFINED_REPLACEMENT = "More";
  public static final String CATEGORY_HEADER_NAME_NO_GENRE_GROUP_CHANNELS = "No Genre";

  public static final int PLAY = 0;
  public static final int REFRESH_TVGUIDE_TIME_MILLIS = 5000;

  public static float normalize(float value, float max) {
    return normalize(value, 0f, max);
  }

  public static float normalize(float value, float min, float max) {
    // Maps value linearly so that min gives 0 and max gives 1; for example value 15, min 10, max
    // 20 gives 0.5. Values outside the range give results below 0 or above 1. Equal min and max
    // divide by zero in float arithmetic, which yields infinity or NaN rather than an exception.
    return (value - min) / (max - min);
  }

  /**
   * Formats an API date string as dd-MMM-yy hh:mm aa.
   */
  public static String parseDateTime2String_ddMMMyy_hhmmaa(String dateString) {
    if (dateString != null) {
      return parseDateTime(dateString).toString("dd-MMM-yy hh:mm aa");
    } else {
      return "";
    }
  }

  /**
   * Formats an API date string as d MMM | HH:mm.
   */
  public static String parseDateTime2String_dMMM_HHmm(String dateString) {
    if (dateString != null) {
      return parseDateTime(dateString).toString("d MMM | HH:mm");
    } else {
      return "";
    }
  }

  public static DateTime parseDateTime(String textDate) {
    // Text that does not match the pattern makes Joda throw IllegalArgumentException, and the
    // null-checking formatters above do not catch it.
    return DateTime.parse(textDate, TVPLAYER_API_DATE_FORMATTER);
  }

  /**
   * Formats an API date string as HH:mm.
   */
  public static String parseDateTime2String_HHmm(String dateString) {
    if (dateString != null) {
      return parseDateTime(dateString).toString("HH:mm");
    } else {
      return "";
    }
  }

  /**
   * Formats a DateTime as HH:mm.
   */
  public static String parseDateTime2String_HHmm(DateTime dateTime) {
    if (dateTime != null) {
      return dateTime.toString("HH:mm");
    } else {
      return "";
    }
  }

  public static String dateToString(DateTime date) {
    return TVPLAYER_API_DATE_FORMATTER.print(date);
  }
}
