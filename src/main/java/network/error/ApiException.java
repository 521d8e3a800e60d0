package network.error;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Exception that carries a status code along with its message.
 */
public final class ApiException extends Exception {
	/**
	 * Stored as given, with no range check.
	 */
	public final int statusCode;

	/**
	 * Creates an ApiException with the given message and status code.
	 * @param message The error message (cannot be null or empty).
	 * @param statusCode The status code.
	 */
	public ApiException(final String message, final int statusCode) {
		// A null or empty message is rejected here, so every instance carries a non-empty message.
		super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
		this.statusCode = statusCode;
	}

	/**
	 * Creates an ApiException wrapping a cause with a specific error message.
	 * @param statusCode The status code.
	 * @param cause The original exception.
	 * @param message The error message (cannot be null or empty).
	 */
	public ApiException(final int statusCode, final Exception cause, final String message) {
		// Same message check as the other constructor; the cause is passed through unchanged.
		super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), cause);
		this.statusCode = statusCode;
	}
}
