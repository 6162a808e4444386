/*
 * Process-wide singleton for Widevine MediaDrm objects. The constructor builds one MediaDrm
 * synchronously on the calling thread, under this instance's monitor, records whether it reports
 * L1, then calls notifyAll. getMediaDrm builds further objects, or hands out one shared object
 * with a user count when HSSParams.cacheMediaDrm is set. releaseMediaDrm pairs with getMediaDrm.
 * useL3 and useL1 change the level for objects built later and for the construction-time object.
 * Most failures are swallowed: methods return null or false and may clear drmAvailable instead of
 * throwing.
 */
package app.drm;

import android.media.MediaDrm;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cytavex.hss.HSSLog;
import com.cytavex.hss.HSSParams;

import java.util.UUID;

/**
 * This class tracks the creation and release of MediaDrm objects for Widevine.
 * 
 * Widevine should be used this way:
 * 
 * mediaDrm = WidevineDrmHelper.getInstance().getMediaDrm();
 * ... use mediaDrm
 * WidevineDrmHelper.getInstance().releaseMediaDrm(mediaDrm);
 * 
 * The security level can be switched with
 * WidevineDrmHelper.getInstance().useL3(); or
 * WidevineDrmHelper.getInstance().useL1();
 *
 */

public class WidevineDrmHelper {
	
	/**
	 * Widevine scheme UUID passed to every MediaDrm constructor here.
	 */
	public static UUID widevineUuid = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
	
	public MediaDrm mediaDrm = null;
	public MediaDrm cachedMediaDrm;
	/**
	 * Counts getMediaDrm callers currently holding cachedMediaDrm; releaseMediaDrm decrements it
	 * and dropCachedMediaDrm resets it.
	 */
	private int cachedMediaDrmUsers = 0;
	public static WidevineDrmHelper instance;
	public static Object instanceLock = new Object();
	public boolean isL1;
	public boolean forceL3 = false;

	public boolean drmAvailable = false;

	public WidevineDrmHelper() {

		new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch(msg.what) {

						default:
						break;
				}
			}
		};

		cachedMediaDrm = null;
		// Availability is first set from API 19, and creation below can still clear it.
		if (Build.VERSION.SDK_INT >= 19) {
			drmAvailable = true;
		}

		if (drmAvailable) {
			class Creator implements Runnable {
				@Override
				public void run() {
					// Holding the monitor lets threads waiting on this instance wake through
					// notifyAll once mediaDrm is set or creation has failed.
					synchronized (WidevineDrmHelper.this) {
						try {
							if (Build.VERSION.SDK_INT >= 18) {
								HSSLog.d("WidevineDrmHelper", "creating MediaDRM object for widevine");
								mediaDrm = new MediaDrm(widevineUuid);
								HSSLog.d("WidevineDrmHelper", "creating MediaDRM object for widevine - created");

								isL1 = checkSecurityLevelL1();
								HSSLog.d("WidevineDrmHelper", "creating MediaDRM object for widevine - done");
							} else {
								drmAvailable = false;
							}
						} catch (Exception e) {
							drmAvailable = false;
						}

						WidevineDrmHelper.this.notifyAll();
					}
				}
			}
			;

			Looper l = Looper.getMainLooper();
			Looper l2 = Looper.myLooper();
			// the MediaDrm object is always created on the calling thread
			new Creator().run();
		}
	}
	
	/**
	 * The first caller pays for the synchronous MediaDrm creation in the constructor.
	 */
	public static WidevineDrmHelper getInstance() {
		synchronized (instanceLock) {
			if (instance == null) {
				instance = new WidevineDrmHelper();
			}
		}
		return instance;
	}
	
	/**
	 * Returns null below API 18 or when the read throws, including when mediaDrm was never
	 * created.
	 */
	public byte[] getDeviceUniqueId() {
		if(Build.VERSION.SDK_INT < 18) {
			return null;
		}
		
		byte[] data = null;
		
		try {
			data = mediaDrm.getPropertyByteArray("deviceUniqueId");
		} catch (Exception e) {
		}
		
		return data;
	}

	public byte[] getProvisioningUniqueId() {
		if(Build.VERSION.SDK_INT < 18) {
			return null;
		}

		byte[] data = null;

		try {
			data = mediaDrm.getPropertyByteArray("provisioningUniqueId");
		} catch (Exception e) {
		}

		return data;
	}
	
	public boolean checkSecurityLevelL1() {
		if(Build.VERSION.SDK_INT >= 18) {
			try {
				String securityLevel = mediaDrm.getPropertyString("securityLevel");
				// A null property throws here and lands in the catch, giving false.
				return "L1".equals(securityLevel.toUpperCase());
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}
	
	public MediaDrm getMediaDrm() {
		try {
			if(Build.VERSION.SDK_INT < 18) {
				drmAvailable = false;
				return null;
			}

			// Each cache hit adds a user, so every caller must hand the object back through
			// releaseMediaDrm.
			if(cachedMediaDrm != null) {
				cachedMediaDrmUsers++;
				return cachedMediaDrm;
			}

			HSSLog.d("WidevineDrmHelper", "creating new MediaDRM object for widevine"
			+", from main thread? "+(Looper.myLooper() == Looper.getMainLooper()));

			MediaDrm drm = new MediaDrm(widevineUuid);

			HSSLog.d("WidevineDrmHelper", "creating new MediaDRM object for widevine - done");

			// Each property is set in its own try so that one unsupported property does not abort
			// creation.
			try {
				drm.setPropertyString("sessionSharing", "enable");
			} catch (Exception e) {}

			try {
				drm.setPropertyString("privacyMode", "disable");
			} catch (Exception e) {}

			// The forced level only reaches newly built objects, which is why useL3 and useL1 drop
			// the cache first.
			if(forceL3) {
				try {
					drm.setPropertyString("securityLevel", "L3");
				} catch (Exception e) {}
			}

			// With caching off, each call returns a fresh object that releaseMediaDrm later
			// releases.
			if(HSSParams.cacheMediaDrm) {
				cachedMediaDrm = drm;
				cachedMediaDrmUsers = 1;
			}

			return drm;
		} catch(Exception e) {}

		// Reached only when creation or the version check threw.
		drmAvailable = false;
		return null;
	}
	
	public void useL3() {
		// Dropping the cache first makes the next getMediaDrm build an object with the new level.
		dropCachedMediaDrm();
		forceL3 = true;

		if(mediaDrm == null) {
			return;
		}

		try {
			if(Build.VERSION.SDK_INT < 18) {
				return;
			}

			HSSLog.d("WidevineDrmHelper", "forcing Widevine L3");

			mediaDrm.setPropertyString("securityLevel", "L3");
		} catch(Exception e) {
		}
	}
	
	public void useL1() {
		dropCachedMediaDrm();
		forceL3 = false;

		if(mediaDrm == null) {
			return;
		}

		try {
			if(Build.VERSION.SDK_INT < 18) {
				return;
			}

			HSSLog.d("WidevineDrmHelper", "forcing Widevine L1");

			mediaDrm.setPropertyString("securityLevel", "L1");
		} catch(Exception e) {
		}
	}

	public void releaseMediaDrm(MediaDrm drm) {
		try {
			if(Build.VERSION.SDK_INT < 18) {
				return;
			}

			HSSLog.d("WidevineDrmHelper", "widevine: releasing MediaDrm");

			// The shared object is never released here; for example, two gets and two releases
			// bring the count from 2 to 0 while it stays cached.
			if(cachedMediaDrm == drm) {
				if(cachedMediaDrmUsers > 0) {
					cachedMediaDrmUsers--;
				}
				return;
			}

			drm.release();
		} catch(Exception e) {
		}
	}

	/**
	 * Releases the shared object only if no users remain; otherwise it just forgets the reference,
	 * and the count restarts at zero.
	 */
	private void dropCachedMediaDrm() {
		if(cachedMediaDrm != null && cachedMediaDrmUsers == 0) {
			try {
				cachedMediaDrm.release();
			} catch(Exception e) {
			}
		}
		cachedMediaDrm = null;
		cachedMediaDrmUsers = 0;
	}
}
