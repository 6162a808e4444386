// Stand-in for FreeWheel's AdManager SDK (not served by any registry): what a renderer is given:
// the ad, its parameters, and the way to declare capabilities and report events.
package tv.freewheel.renderers.interfaces;

import android.app.Activity;

import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IConstants;

public interface IRendererContext {
  IConstants getConstants();

  Activity getActivity();

  IAdInstance getAdInstance();

  /** A renderer parameter from the ad response, or null. */
  Object getParameter(String name);

  void setCapability(String capability, boolean enabled);

  void dispatchEvent(String eventName);
}
