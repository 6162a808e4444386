// Stand-in for the Zendesk Support SDK (not served by any registry): who the help centre user is.
package zendesk.core;

public interface Identity {
}
