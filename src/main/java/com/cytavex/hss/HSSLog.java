package com.cytavex.hss;

import android.util.Log;

/**
 * The HSS agent's log: each line goes to the Android log under the caller's tag.
 */
public final class HSSLog {
	private HSSLog() {
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
