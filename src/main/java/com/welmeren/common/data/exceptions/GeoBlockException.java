/*
 * Unchecked exception, with or without a message, so throwing it needs no throws clause.
 */
package com.welmeren.common.data.exceptions;

public class GeoBlockException extends RuntimeException {
    public GeoBlockException() {
        super();
    }

    public GeoBlockException(String message) {
        super(message);
    }

}
