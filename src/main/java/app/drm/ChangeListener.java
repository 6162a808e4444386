/*
 * A callback interface with one method that receives the new boolean state.
 */
package app.drm;

public interface ChangeListener {
    void onStateChanged(boolean state);
}
