/*
 * Checked exception signalling that there is not enough space; the no-argument constructor passes
 * an empty string rather than a null message.
 */
package com.cytavex.tools.requests.exceptions;

public class NotEnoughSpaceException extends Exception {

	public static final long serialVersionUID = -90501954714759843L;

    public NotEnoughSpaceException() {
        super("");
    }
	
	public NotEnoughSpaceException(String message) {
		super(message);
	}
}
