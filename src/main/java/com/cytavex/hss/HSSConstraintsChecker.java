package com.cytavex.hss;

/**
 * Class in charge of checking if the equipment constraints are met to download segments depending
 * on networks available and user's settings
 *
 */
public class HSSConstraintsChecker {
	
	// available constraints to check
	/**
	 * No constraints. Downloads will be performed regardless of current network used.
	 */
	public static final int CONSTRAINT_NONE = 0;
	
	
	/**
	 * Allow downloading segments through WiFi networks
	 */
	public static final int CONSTRAINT_WIFI = 1;
	
	/**
	 * Allow downloading segments through 3G networks
	 */
	public static final int CONSTRAINT_3G = 2;
	
	/**
	 * Allow downloading segments through 4G networks
	 */
	public static final int CONSTRAINT_4G = 4;
	
	/**
	 * Allow downloads on any network plugged on device, except no-connection.
	 */
	public static final int CONSTRAINT_ALLOW_ALL = 8;
	
	/**
	 * Check download constraints to know if downloading a segment is allowed for userSettings and
	 * bearer 
	 * @param userSettings allowed bearers
	 * @return true if downloading segment is allowed, false otherwise
	 */
	public static boolean meetsConstraints(final int userSettings){
		boolean ret = false;
		
		final HSSConnectionManager connectivityManager = HSSConnectionManager.getInstance();
		
		final int bearer = connectivityManager.getBearer(null);
		
		// The value 0 and any mask with the ALLOW_ALL bit set, such as 9 (ALLOW_ALL plus WIFI),
		// take this path.
		if(userSettings == CONSTRAINT_NONE || (userSettings & CONSTRAINT_ALLOW_ALL) != 0){
			HSSLog.d("HSSDownloadManager", "allow all or none constraints, so met");
			// bearer 0 means no connection
			ret = bearer != 0;
		}
		else{
			HSSLog.d("HSSDownloadManager", "check constraints, bearer is " + bearer + " and constraints " + userSettings); 
			// Each bearer is tested against one flag, so settings 3 (WIFI plus 3G) allow bearers
			// 3, 5 and 6 but refuse 4; unknown bearers are refused.
			switch(bearer){
				case 3:
				case 5:
					ret = (userSettings & CONSTRAINT_3G) != 0;
					break;
				case 4:
					ret = (userSettings & CONSTRAINT_4G) != 0;
					break;
				case 6:
					ret = (userSettings & CONSTRAINT_WIFI) != 0;
					break;
				case 0:
				default:
					ret = false;
					break;
			}
		}
		return ret;
	}
}
