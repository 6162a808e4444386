// Stand-in for FreeWheel's AdManager SDK (not served by any registry): a renderer plug-in that
// plays or measures one ad.
package tv.freewheel.renderers.interfaces;

public interface IRenderer {
  void load(IRendererContext rendererContext);

  void start();

  void pause();

  void resume();

  void stop();

  void dispose();

  /** Seconds played. */
  double getPlayheadTime();

  void resize();
}
