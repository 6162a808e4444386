// Stand-in for FreeWheel's AdManager SDK (not served by any registry): the site section an ad
// request is made for.
package tv.freewheel.ad.request.config;

import tv.freewheel.ad.interfaces.IConstants;

public class SiteSectionConfiguration {
  public final String id;
  public final IConstants.IdType idType;

  public SiteSectionConfiguration(String id, IConstants.IdType idType) {
    this.id = id;
    this.idType = idType;
  }
}
