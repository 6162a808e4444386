/*
 * Outcome callbacks for a logout request, either success or failure, without a payload.
 */
package com.fennozo.tv.presentation.activities.logout;

public interface LogoutView {

    void onLogoutSuccess();
    void onLogoutFailure();
}
