/*
 * Checked exception for file input/output failures; the no-argument constructor gives it an empty
 * message.
 */
package com.cytavex.tools.requests.exceptions;

public class FileIOException extends Exception {

	public static final long serialVersionUID = 3338828777492416076L;

	public FileIOException() {
        super("");
    }
	
	public FileIOException(String message) {
		super(message);
	}
}
