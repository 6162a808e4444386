// Stand-in for FreeWheel's AdManager SDK (not served by any registry): reads a renderer's
// parameters, each under the given prefix.
package tv.freewheel.utils.renderer;

import tv.freewheel.renderers.interfaces.IRendererContext;

public class ParamParser {
  private final IRendererContext rendererContext;
  private final String prefix;

  public ParamParser(IRendererContext rendererContext, String prefix) {
    this.rendererContext = rendererContext;
    this.prefix = prefix;
  }

  /** The parameter as a boolean ("true" or "false"); defaultValue when it is not set. */
  public boolean parseBoolean(String name, boolean defaultValue) {
    Object value = rendererContext.getParameter(prefix + name);
    return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
  }
}
