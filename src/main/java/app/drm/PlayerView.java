/*
 * Abstract subclass of PlayerWrapper that adds no members.
 */
package app.drm;

public abstract class PlayerView extends PlayerWrapper {
}
