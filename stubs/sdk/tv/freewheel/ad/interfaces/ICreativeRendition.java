// Stand-in for FreeWheel's AdManager SDK (not served by any registry): the rendition of an ad's
// creative being played.
package tv.freewheel.ad.interfaces;

public interface ICreativeRendition {
  /** Seconds. */
  double getDuration();
}
