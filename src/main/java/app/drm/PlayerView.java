package app.drm;

/**
 * Adds nothing to PlayerWrapper; it exists only as a distinct type.
 */
public class PlayerView extends PlayerWrapper {
}
