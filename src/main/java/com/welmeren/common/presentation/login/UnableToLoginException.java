/*
 * An unchecked exception for a failed login that carries the AuthStatusSS it was built with;
 * getStatus returns that value unchanged.
 */
package com.welmeren.common.presentation.login;

import com.welmeren.common.data.AuthStatusSS;

public class UnableToLoginException extends RuntimeException {
    private AuthStatusSS status;

    public UnableToLoginException(AuthStatusSS status) {
        this.status = status;
    }

    public AuthStatusSS getStatus() {
        return status;
    }
}
