/*
 * Holds a license's use count, server time, validity window and key data, and checks it against
 * clock offset and current time.
 */
package app.drm;

import com.cytavex.hss.HSSClockManager;

public class LicenseInfo {
	
	public int usageCount;
	public long serverTime, notBefore, notAfter;
	
	public byte[] keyData;
	
	public LicenseInfo() {
	}

	public void setKeyData(byte[] keyData) {
		this.keyData = keyData;
	}
	
	public boolean isValid() {
		if(this.usageCount > 0 && HSSClockManager.sharedInstance.getCurrentTime() - System.currentTimeMillis() > serverTime + 60000) {
			return false;
		}
		
		long t = System.currentTimeMillis();
		
		// A bound of zero or below leaves that side of the window open; notAfter is exclusive.
		return (this.notBefore <= 0 || this.notBefore <= t) && (this.notAfter <= 0 || this.notAfter > t);
	}
}
