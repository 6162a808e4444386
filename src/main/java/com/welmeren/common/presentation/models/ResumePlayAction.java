/*
 * Carries the result of a resume-play request: either a show with its source, autoplay choice and
 * start position, or an error. A non-null getError() marks the failure case.
 */
package com.welmeren.common.presentation.models;

import com.welmeren.common.data.models.ActionSource;

public class ResumePlayAction {
    private final ShowUiModel show;
    private final ActionSource actionSource;
    private final boolean autoPlay;
    private final long position;
    private final Throwable error;

    /**
     * Success case: error is left null.
     */
    public ResumePlayAction(ShowUiModel show, ActionSource actionSource, boolean autoPlay, long position) {
        this.show = show;
        this.actionSource = actionSource;
        this.autoPlay = autoPlay;
        this.position = position;
        this.error = null;
    }

    /**
     * Failure case: show is null, the source is UNKNOWN, autoPlay is false and the position is 0.
     * Every getter except getShow and getTile therefore still returns a usable value.
     */
    public ResumePlayAction(Throwable error) {
        this.show = null;
        this.actionSource = ActionSource.UNKNOWN;
        this.autoPlay = false;
        this.position = 0L;
        this.error = error;
    }

    public ShowUiModel getShow() {
        return show;
    }

    public ActionSource getActionSource() {
        return actionSource;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public long getPosition() {
        return position;
    }

    public Throwable getError() {
        return error;
    }

    /*
     * The same values under the names the sections screen reads them by.
     */

    public ShowUiModel getTile() {
        return show;
    }

    /** Whether the show may play at once (else its page opens). */
    public boolean canPlay() {
        return autoPlay;
    }

    public long getResumePosition() {
        return position;
    }
}
