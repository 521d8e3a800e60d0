/*
 * Carries a retry delay parsed from a string, while the message is always "Service Unavailable".
 * Input that isn't an integer, null included, gives retryAfter 0.
 */
package base64;

public final class RetryAfterException extends Exception {

    public final int retryAfter;

    public RetryAfterException(String str) {
        super("Service Unavailable");
        int i;
        try {
            i = Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            i = 0;
        }
        this.retryAfter = i;
    }
}
