// Stand-in for FreeWheel's AdManager SDK (not served by any registry): one ad of a slot, as its
// renderer sees it.
package tv.freewheel.ad.interfaces;

public interface IAdInstance {
  ICreativeRendition getActiveCreativeRendition();

  ISlot getSlot();
}
