/*
 * A Runnable whose run only passes a fixed event message to AppLog.eventLogger.log; the
 * constructor discards its manager argument.
 */
package app.drm;

import com.cytavex.hss.HSSAuthentManager;

public class AuthentChangeTask implements Runnable {
    public AuthentChangeTask(HSSAuthentManager hSSAuthentManager) {}

    @Override
    public void run() {
        AppLog.eventLogger.log(3, "A changed event");
    }
}
