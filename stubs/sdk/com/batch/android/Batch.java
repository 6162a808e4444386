// Stand-in for the Batch SDK (not served by any registry): keeps the configuration, the push icon
// and the user's attributes, and writes events and transactions to the log instead of sending them.
package com.batch.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Batch {

  private static Config config;

  public static void setConfig(Config batchConfig) {
    config = batchConfig;
  }

  public static class Push {

    private static int smallIconResourceId;

    public static void setSmallIconResourceId(int resourceId) {
      smallIconResourceId = resourceId;
    }
  }

  public static class User {

    private static final Map<String, String> attributes = new HashMap<>();

    public static void trackEvent(String event, String label) {
      Log.d("Batch", event + " " + label);
    }

    public static void trackTransaction(double amount, com.batch.android.json.JSONObject data) {
      Log.d("Batch", "transaction " + amount + " " + data);
    }

    public static BatchUserDataEditor editor() {
      return new BatchUserDataEditor(attributes);
    }
  }
}
