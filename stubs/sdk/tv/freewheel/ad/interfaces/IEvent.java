// Stand-in for FreeWheel's AdManager SDK (not served by any registry): an event with its type and
// data (keys are the INFO_KEY_* constants).
package tv.freewheel.ad.interfaces;

import java.util.Map;

public interface IEvent {
  String getType();

  Map<String, Object> getData();
}
