/*
 * Callback with two methods, each receiving a purge flag when its step completes.
 */
package app.drm;

public interface VerificationListener {
	void onFingerprintCompleted(boolean purge);
	void onServerPublicKeyCompleted(boolean purge);
}
