// Stand-in for the NPAW Youbora lib6 SDK (not served by any registry): the base of a player
// adapter, which reports a view's start and stop to the plugin it is attached to.
package com.npaw.youbora.lib6.adapter;

import com.npaw.youbora.lib6.plugin.Plugin;

public class PlayerAdapter<PlayerT> {

  private PlayerT player;
  private Plugin plugin;
  private boolean started;

  public PlayerAdapter() {
  }

  public PlayerAdapter(PlayerT player) {
    this.player = player;
  }

  public PlayerT getPlayer() {
    return player;
  }

  public void setPlugin(Plugin plugin) {
    this.plugin = plugin;
  }

  public Plugin getPlugin() {
    return plugin;
  }

  /** Opens the view: the plugin counts one more view. */
  public void fireStart() {
    if (!started && plugin != null) {
      started = true;
      plugin.onViewStarted();
    }
  }

  /** Closes the view. */
  public void fireStop() {
    if (started && plugin != null) {
      started = false;
      plugin.onViewStopped();
    }
  }

  public boolean isStarted() {
    return started;
  }

  /** Stops the view and detaches from the player and the plugin. */
  public void dispose() {
    fireStop();
    plugin = null;
  }
}
