// Stand-in for the Zendesk Support SDK (not served by any registry): a user known by no name.
package zendesk.core;

public final class AnonymousIdentity implements Identity {

  private AnonymousIdentity() {
  }

  public static final class Builder {
    public Identity build() {
      return new AnonymousIdentity();
    }
  }
}
