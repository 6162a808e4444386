// Stand-in for FreeWheel's AdManager SDK (not served by any registry): the player's size in dp.
package tv.freewheel.ad.request.config.utils;

public class Size {
  public final int width;
  public final int height;

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
