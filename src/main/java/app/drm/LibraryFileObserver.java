/*
 * FileObserver that calls checkRootAsync with a null callback for every event matching mask on
 * path.
 */
package app.drm;

import android.os.FileObserver;

import com.cytavex.hss.ParameterRunnable;

public class LibraryFileObserver extends FileObserver {

	public final SecurityChecker loader;

	public LibraryFileObserver(SecurityChecker manager, String path, int mask) {
		super(path, mask);
		loader = manager;
	}

	@Override
	public void onEvent(int event, String path) {
		loader.checkRootAsync((ParameterRunnable) null);
	}

}
