/*
 * Detects, at construction, a way to query TV-out or HDMI state. It probes in turn hidden classes
 * by reflection, system properties read through a reflected android.os.SystemProperties.get, and a
 * sysfs switch file. Every probe runs, and each one that succeeds overwrites deviceType, so the
 * last successful probe in source order decides the result. isHdmiConnected branches on that code
 * to query the matching mechanism and swallows every exception, so it returns false for -1 or any
 * failure. The ServiceConnection callbacks do nothing, and the static instance field is not
 * assigned here.
 */
package app.drm;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cytavex.hss.HSSLog;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;

public class TvOutUtils implements ServiceConnection {

	private static final String TAG = "TvOutUtils";

	/**
	 * -1 means no probe matched. Codes 0, 6 and 4 query tvOutClass and tvOutInstance; codes 1, 2,
	 * 3 and 5 re-read properties or files.
	 */
	public int		deviceType;
	public Class	tvOutClass;
	public Object	tvOutInstance;
	public static TvOutUtils instance;


	public TvOutUtils(Context context) {
		// These defaults make a device with no matching probe report -1, so isHdmiConnected falls
		// through every branch and returns false.
		deviceType = -1;
		tvOutClass = null;
		tvOutInstance = null;

		// get the device reference; every probe runs, the last match wins
		try {
			tvOutClass = Class.forName("android.hardware.TvOut");
			// newInstance needs an accessible no-argument constructor; if it fails, the catch
			// leaves deviceType as it was.
			tvOutInstance = tvOutClass.newInstance();
			deviceType = 0;
			HSSLog.d(TAG, "device type samsung");
		} catch (Exception e) {
		}

		try {
			tvOutClass = Class.forName("android.hardware.TvoutSystem");
			tvOutInstance = tvOutClass.newInstance();
			deviceType = 6;
			HSSLog.d(TAG, "device type samsung10");
		} catch (Exception e) {
		}

		try {
			tvOutClass = Class.forName("android.media.HDMINative");
			tvOutInstance = tvOutClass.newInstance();
			deviceType = 4;
			HSSLog.d(TAG, "device type LG");
		} catch (Exception e) {
		}

		try {
			// An empty or null property is turned into an exception so deviceType stays unchanged.
			// For example, if this property and the file at the later probe both exist, deviceType
			// goes from 1 to 5 and ends at 5.
			Class systemPropertiesClass= Class.forName("android.os.SystemProperties");
			Method getMethod= systemPropertiesClass.getMethod("get", Class.forName("java.lang.String"));
			String result = (String) getMethod.invoke(null, "service.hdmi.changestate");
			if ((result == null) || (result.length() == 0)) throw new Exception("not sony ericsson");
			deviceType = 1;
			HSSLog.d(TAG, "device type sony");
		} catch (Exception e) {
		}

		try {
			Class systemPropertiesClass= Class.forName("android.os.SystemProperties");
			Method getMethod= systemPropertiesClass.getMethod("get", Class.forName("java.lang.String"));
			String result = (String) getMethod.invoke(null, "sys.HdmiAttached");
			if ((result == null) || (result.length() == 0)) throw new Exception("not motorola");
			deviceType = 2;
			HSSLog.d(TAG, "device type motorola");
		} catch (Exception e) {
		}

		try {
			File if_hdmi = new File("/sys/class/switch/hdmi/state");
			// The file only has to exist here; its content is read later in isHdmiConnected.
			if (if_hdmi.exists() == false)
					throw new Exception("");
			deviceType = 5;
			HSSLog.d(TAG, "device type xoom");
		} catch (Exception e) {
		}

		try {
			Class systemPropertiesClass= Class.forName("android.os.SystemProperties");
			Method getMethod= systemPropertiesClass.getMethod("get", Class.forName("java.lang.String"));
			String result = (String) getMethod.invoke(null, "archos.tvOutState");
			if ((result == null) || (result.length() == 0)) throw new Exception("not archos");
			deviceType = 3;
			HSSLog.d(TAG, "device type archos");
		} catch (Exception e) {
		}
	}


	public boolean isHdmiConnected() {
		boolean	result = false;

		try {
			if (deviceType == 0) {
				// A null parameter-type list selects the no-argument method. A result that is not
				// a Boolean fails the cast and lands in the outer catch, which returns false.
				Method method = tvOutClass.getMethod("isHdmiEnabled", null);
				Object status = method.invoke(tvOutInstance, null);
				result = (Boolean)status;

			} else if (deviceType == 6) {
				Method method = tvOutClass.getMethod("TvoutGetStatus", null);
				Object status = method.invoke(tvOutInstance, null);
				result = (Boolean)status;

			} else if (deviceType == 4) {
				Method method = tvOutClass.getMethod("nativeIsHdmiEnabled", null);
				Object status = method.invoke(tvOutInstance, null);
				// This method reports an Integer, and any nonzero value counts as connected.
				result = ((Integer)status != 0);

			} else if (deviceType == 2) {
				// Code 2 checks two sources, and either one can set true: the property equal to
				// "1" after trimming, or the dock state file starting with '1'.
				try {
					Class systemPropertiesClass= Class.forName("android.os.SystemProperties");
					Method getMethod= systemPropertiesClass.getMethod("get", Class.forName("java.lang.String"));
					String str = (String) getMethod.invoke(null, "sys.HdmiAttached");
					if ((str != null) && (str.trim().equals("1")))
						result = true;
				} catch (Exception e) {
				}

				try {
					FileReader fr = new FileReader("/sys/class/switch/extdock/state");
					try {
						char[] buf= new char[64];
						// Only the first character counts, so "1\n" gives true and "0" keeps
						// false; at most 64 characters are read.
						int nread = fr.read(buf, 0, buf.length);
						if ((nread > 0) && (buf[0] == '1'))
							result = true;
					} catch (Exception e) {
					}
					// If the read throws, the inner catch still lets close run. A failure in close
					// only hits the outer catch, and the result is kept.
					fr.close();
				} catch (Exception e) {
				}

			} else if (deviceType == 5) {
				FileReader fr = null;
				try {
					fr = new FileReader("/sys/class/switch/hdmi/state");
					char[] buf= new char[64];
					int nread = fr.read(buf, 0, buf.length);
					if ((nread > 0) && (buf[0] == '1'))
						result = true;
					fr.close();
				} catch (Exception e) {
					// Closes the reader on the failure path too, because the close inside the try
					// is skipped when the read throws.
					if (fr != null) {
						try {
							fr.close();
						} catch (Exception ee) {
						}
					}
				}

			} else if (deviceType == 1) {
				try {
					Class systemPropertiesClass= Class.forName("android.os.SystemProperties");
					Method getMethod= systemPropertiesClass.getMethod("get", Class.forName("java.lang.String"));
					String str = (String) getMethod.invoke(null, "service.hdmi.changestate");

					// Must equal this exact text after trimming; any other state, such as an empty
					// string, leaves the result false.
					if ((str != null) && (str.trim().equals("HDMI_IN_USE")))
						result = true;
				} catch (Exception e) {
				}

			} else if (deviceType == 3) {
				try {
					Class systemPropertiesClass= Class.forName("android.os.SystemProperties");
					Method getMethod= systemPropertiesClass.getMethod("get", Class.forName("java.lang.String"));
					String result2 = (String) getMethod.invoke(null, "archos.tvOutState");

					// Only the exact trimmed value "connected" counts.
					if ((result2 != null) && (result2.trim().equals("connected")))
						result = true;
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}

		// Stays false unless a branch positively confirmed a connection.
		return result;
	}


	// ServiceConnection
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
	}


	// ServiceConnection
	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
