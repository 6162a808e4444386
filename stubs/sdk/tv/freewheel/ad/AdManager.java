// Stand-in for FreeWheel's AdManager SDK (not served by any registry): hands out ad contexts that
// answer ad requests locally, with no ad server behind them.
package tv.freewheel.ad;

import android.content.Context;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;

public class AdManager implements IAdManager {
  private static AdManager instance;

  private final Context context;
  private int networkId;

  private AdManager(Context context) {
    this.context = context;
  }

  public static synchronized IAdManager getInstance(Context context) {
    if (instance == null) {
      instance = new AdManager(context.getApplicationContext());
    }
    return instance;
  }

  @Override
  public void setNetwork(int networkId) {
    this.networkId = networkId;
  }

  int getNetwork() {
    return networkId;
  }

  @Override
  public IAdContext newContext() {
    return new AdContext(this);
  }
}
