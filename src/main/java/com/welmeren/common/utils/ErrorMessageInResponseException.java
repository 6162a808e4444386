package com.welmeren.common.utils;

/**
 * A service answered with an error message of its own, to be shown to the user as it is.
 */
public class ErrorMessageInResponseException extends RuntimeException {

    public ErrorMessageInResponseException(String message) {
        super(message);
    }
}
