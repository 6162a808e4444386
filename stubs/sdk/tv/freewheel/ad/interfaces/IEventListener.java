// Stand-in for FreeWheel's AdManager SDK (not served by any registry): receives the events it is
// registered for.
package tv.freewheel.ad.interfaces;

public interface IEventListener {
  void run(IEvent event);
}
