package com.welmeren.common.data.models.api;

/**
 * Body of a 403 answer ({"message": ...}). It is a Throwable so that it can be posted on the
 * error LiveData in place of the HTTP exception.
 */
public class SsError extends RuntimeException {
    private String message;

    @Override
    public String getMessage() {
        return message;
    }
}
