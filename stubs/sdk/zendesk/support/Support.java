// Stand-in for the Zendesk Support SDK (not served by any registry): the Support module, ready
// once it is given an initialised Zendesk.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
  INSTANCE;

  private Zendesk zendesk;

  public void init(Zendesk zendesk) {
    this.zendesk = zendesk;
  }

  public boolean isInitialized() {
    return zendesk != null && zendesk.isInitialized();
  }
}
