// Stand-in for ExoPlayer's cast extension (not served at 2.14.2): follows the Cast framework's
// session manager and tells its listener when a cast session becomes available or goes away.
package com.google.android.exoplayer2.ext.cast;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

public final class CastPlayer {

  /** Told when a cast session starts or resumes, and when it ends or is suspended. */
  public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
  }

  private final SessionManager sessionManager;
  private final SessionListener sessionListener = new SessionListener();
  private SessionAvailabilityListener sessionAvailabilityListener;

  public CastPlayer(CastContext castContext) {
    sessionManager = castContext.getSessionManager();
    sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
  }

  /** Stops following the session manager. */
  public void release() {
    sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
  }

  /** A session already running is reported to the listener at once. */
  public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
    sessionAvailabilityListener = listener;
    if (listener != null && sessionManager.getCurrentCastSession() != null) {
      listener.onCastSessionAvailable();
    }
  }

  private void available(boolean available) {
    if (sessionAvailabilityListener == null) {
      return;
    }
    if (available) {
      sessionAvailabilityListener.onCastSessionAvailable();
    } else {
      sessionAvailabilityListener.onCastSessionUnavailable();
    }
  }

  private final class SessionListener implements SessionManagerListener<CastSession> {
    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
      available(true);
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
      available(true);
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
      available(false);
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
      available(false);
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
    }
  }
}
