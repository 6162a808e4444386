/*
 * Runnable posted on the main handler that calls sendCheckin and logs any exception, so the
 * exception does not propagate out of run.
 */
package app.drm;

import com.cytavex.hss.HSSLog;

public class CheckinTask implements Runnable {

	public final CheckinManager m;

	public CheckinTask(CheckinManager checkin) {
		m = checkin;
	}

	@Override
	public void run() {
		try {
			m.sendCheckin();
		}
		catch (Exception e) {
			HSSLog.e("HSSCheckinManager", "exception in checkin now");
		}
	}

}
