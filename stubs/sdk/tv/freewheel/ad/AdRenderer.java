// Stand-in for FreeWheel's AdManager SDK (not served by any registry): a renderer declaration the
// app adds to its ad context (which renderer class plays which content types and slots).
package tv.freewheel.ad;

import java.util.HashMap;

public class AdRenderer {
  public final String url;
  public final String contentType;
  public final String creativeApi;
  public final String mimeType;
  public final String slotType;
  public final String baseUnit;
  public final String soAdUnit;
  public final HashMap<String, String> parameters;

  public AdRenderer(AdContext context, String url, String contentType, String creativeApi, String mimeType,
      String slotType, String baseUnit, String soAdUnit, HashMap<String, String> parameters) {
    this.url = url;
    this.contentType = contentType;
    this.creativeApi = creativeApi;
    this.mimeType = mimeType;
    this.slotType = slotType;
    this.baseUnit = baseUnit;
    this.soAdUnit = soAdUnit;
    this.parameters = parameters;
  }
}
