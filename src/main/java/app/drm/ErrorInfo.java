/*
 * Holds a type, detail and message, and converts them to an HSSError through a fixed mapping of
 * type codes.
 */
package app.drm;

import com.cytavex.hss.data.HSSError;

public class ErrorInfo {

	public int errorType;
	public int errorDetail;
	public String errorMessage;

	public ErrorInfo(int type, int detail, String message) {
		errorType = type;
		errorDetail = detail;
		errorMessage = message;
	}
	
	/**
	 * Example: ErrorInfo(5, 2, "x") gives HSSError(4, 0, null). Type 5 drops the detail and
	 * message, while types 0 to 3 keep them.
	 */
	public static HSSError toHSSError(ErrorInfo in) {
		// A null input maps to HSSError(8, 0, null).
		if (in == null)
			return new HSSError(8, 0, null);

		switch (in.errorType) {
		case 0:
			return new HSSError(6, in.errorDetail, in.errorMessage);
		case 1:
			return new HSSError(1, in.errorDetail, in.errorMessage);
		case 2:
			return new HSSError(2, in.errorDetail, in.errorMessage);
		case 3:
			return new HSSError(3, in.errorDetail, in.errorMessage);
		case 5: {
			
			switch(in.errorDetail){
			case 1:
				return new HSSError(5, 0, null);
			case 2:
				return new HSSError(4, 0, null);
			default:
				return new HSSError(6, 0, null);
			}
		}
		case 4:
		default:
			return new HSSError(8, in.errorDetail, in.errorMessage);
		}
	}
}
