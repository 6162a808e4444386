// Stand-in for the Zendesk Support SDK (not served by any registry): holds the help centre's
// address and the user's identity for the help screen.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
  INSTANCE;

  private String zendeskUrl;
  private String applicationId;
  private String oauthClientId;
  private Identity identity;

  public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
    this.zendeskUrl = zendeskUrl;
    this.applicationId = applicationId;
    this.oauthClientId = oauthClientId;
  }

  public boolean isInitialized() {
    return zendeskUrl != null;
  }

  public String getZendeskUrl() {
    return zendeskUrl;
  }

  public void setIdentity(Identity identity) {
    this.identity = identity;
  }
}
