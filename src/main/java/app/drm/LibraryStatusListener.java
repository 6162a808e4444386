/*
 * Single-method callback that receives an integer status and an untyped data object.
 */
package app.drm;

public interface LibraryStatusListener {
	public void onLibraryStatusChanged(int status, Object data);
}
