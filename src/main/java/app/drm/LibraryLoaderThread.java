/*
 * Thread that calls savePreferences, updateFingerprints and checkCpuInfo(false) in that order.
 */
package app.drm;

public class LibraryLoaderThread extends Thread {
	public final SecurityChecker loader;
	
	public LibraryLoaderThread(SecurityChecker loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.savePreferences();
		loader.updateFingerprints();
		loader.checkCpuInfo(false);
	}
}
