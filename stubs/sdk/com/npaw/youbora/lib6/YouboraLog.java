// Stand-in for the NPAW Youbora lib6 SDK (not served by any registry): the SDK's log level.
package com.npaw.youbora.lib6;

public final class YouboraLog {

  public enum Level { SILENT, VERBOSE }

  private static Level debugLevel = Level.SILENT;

  private YouboraLog() {
  }

  public static void setDebugLevel(Level level) {
    debugLevel = level;
  }

  public static Level getDebugLevel() {
    return debugLevel;
  }
}
