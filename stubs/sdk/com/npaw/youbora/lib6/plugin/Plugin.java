// Stand-in for the NPAW Youbora lib6 SDK (not served by any registry): the plugin of one playback
// session. It keeps the options and the adapter and counts the views the adapter reports; no data
// leaves the device.
package com.npaw.youbora.lib6.plugin;

import android.app.Activity;
import android.content.Context;

import com.npaw.youbora.lib6.adapter.PlayerAdapter;

public class Plugin {

  private final Options options;
  private Context context;
  private PlayerAdapter adapter;
  private boolean initialised;
  private int views;
  private boolean viewOpen;

  public Plugin(Options options) {
    this.options = options;
  }

  public Plugin(Options options, Context context) {
    this(options);
    setApplicationContext(context);
  }

  /** The activity whose lifecycle the session follows; only its application context is kept. */
  public void setActivity(Activity activity) {
    setApplicationContext(activity);
  }

  public Options getOptions() {
    return options;
  }

  public void setApplicationContext(Context context) {
    this.context = context == null ? null : context.getApplicationContext();
  }

  public void setAdapter(PlayerAdapter adapter) {
    if (this.adapter != null) {
      this.adapter.dispose();
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.setPlugin(this);
    }
  }

  /** Detaches the adapter, which closes its open view. */
  public void removeAdapter() {
    setAdapter(null);
  }

  public PlayerAdapter getAdapter() {
    return adapter;
  }

  /** Starts the session before the first view. */
  public void fireInit() {
    initialised = true;
  }

  public boolean isInitialised() {
    return initialised;
  }

  public void onViewStarted() {
    initialised = true;
    viewOpen = true;
    views++;
  }

  public void onViewStopped() {
    viewOpen = false;
  }

  public boolean isViewOpen() {
    return viewOpen;
  }

  public int getViewCount() {
    return views;
  }
}
