// Stand-in for FreeWheel's AdManager SDK (not served by any registry): an ad of a slot, with the
// dispatcher of its playback events. The local ad context answers with slots that hold no ads,
// so none is made here.
package tv.freewheel.ad;

import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IEventListener;

public abstract class AdInstance implements IAdInstance {

  /** Delivers the ad's playback events (such as progress) to renderers. */
  public interface EventDispatcher {
    void addEventListener(String eventName, IEventListener listener);

    void removeEventListener(String eventName, IEventListener listener);
  }

  public abstract EventDispatcher getEventDispatcher();
}
