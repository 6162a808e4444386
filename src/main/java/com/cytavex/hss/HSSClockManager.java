package com.cytavex.hss;

/**
 * The agent's clock. The HSS server's time resync (CheckinManager) is not built, so it reads the
 * device clock.
 */
public final class HSSClockManager {
	public static final HSSClockManager sharedInstance = new HSSClockManager();

	private HSSClockManager() {
	}

	public long getCurrentTime() {
		return System.currentTimeMillis();
	}
}
