package com.lorrivex.common.presentation.helpers;

/**
 * Helpers of the old common library that its models still call.
 */
public class Utils {

  /** The text, or "" for null: the same rule as the app's Utils.nullToEmpty. */
  public static String getString(String text) {
    return com.welmeren.common.utils.Utils.nullToEmpty(text);
  }
}
