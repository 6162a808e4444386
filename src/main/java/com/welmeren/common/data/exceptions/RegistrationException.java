/*
 * Unchecked exception taking an optional message; callers need not declare or catch it.
 */
package com.welmeren.common.data.exceptions;

public class RegistrationException extends RuntimeException {
    public RegistrationException() {
        super();
    }

    public RegistrationException(String message) {
        super(message);
    }

}
