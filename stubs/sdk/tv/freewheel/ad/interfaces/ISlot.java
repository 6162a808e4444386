// Stand-in for FreeWheel's AdManager SDK (not served by any registry): an ad slot of the answered
// request.
package tv.freewheel.ad.interfaces;

import android.view.ViewGroup;

import java.util.List;

public interface ISlot {
  String getCustomId();

  IConstants.TimePositionClass getTimePositionClass();

  /** Seconds into the content. */
  double getTimePosition();

  ViewGroup getBase();

  void play();

  void stop();

  List<?> getAdInstances();
}
