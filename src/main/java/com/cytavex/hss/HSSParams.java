package com.cytavex.hss;

/**
 * Switches of the HSS agent.
 */
public final class HSSParams {
	/** Whether WidevineDrmHelper keeps one MediaDrm instance for reuse. */
	public static boolean cacheMediaDrm = false;

	private HSSParams() {
	}
}
