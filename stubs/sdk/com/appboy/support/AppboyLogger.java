// Stand-in for the Braze (Appboy) SDK (not served by any registry): the SDK's log level.
package com.appboy.support;

public class AppboyLogger {

  private static int logLevel;

  public static void setLogLevel(int level) {
    logLevel = level;
  }
}
