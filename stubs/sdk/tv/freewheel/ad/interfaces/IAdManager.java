// Stand-in for FreeWheel's AdManager SDK (not served by any registry): the ad manager's interface.
package tv.freewheel.ad.interfaces;

public interface IAdManager {
  void setNetwork(int networkId);

  IAdContext newContext();
}
