/*
 * Holds the result of an authentication check: whether the user is authenticated, whether they may
 * watch, and an integer message code that stays 0 when nothing sets it.
 */
package com.lorrivex.common.data.model.auth_responses;

public class AuthResponse {
    private boolean authenticated;
    private boolean allowedToWatch;
    /**
     * The explicit 0 is the value reported when no message code is supplied.
     */
    private int message = 0;

    public boolean isAuthenticated() {
        return authenticated;
    }

    public boolean isAllowedToWatch() {
        return allowedToWatch;
    }

    public int getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "authenticated : " + authenticated
                + " \nallowedToWatch : " + allowedToWatch
                + " \nmessage : " + message;
    }
}
