package app.errors;

import app.executor.ExecutorException;

/**
 * A simple ExecutorException with arbitrary text.
 */
public final class StringException extends ExecutorException {
    /**
     * Passes the text through unchanged as the exception message.
     */
    public StringException(String message) {
        super(message);
    }
}
