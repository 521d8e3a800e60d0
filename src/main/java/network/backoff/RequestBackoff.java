package network.backoff;

import clock.Clock;

import state.RequestState;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Tracks failed responses and decides when the next request may be sent.
 * Uses exponential backoff for 429 and 5xx responses and a fixed block for other failures.
 */
public final class RequestBackoff {
	/**
	 * Any failure other than 429 or 5xx blocks requests for this fixed 24 hours.
	 */
	public static final long BLOCK_DURATION_MILLIS = TimeUnit.HOURS.toMillis(24);
	/**
	 * Upper limit for the exponential path only; the fixed 24-hour block is not capped by it.
	 */
	public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);

	public final RequestState sharedState;
	public long blockedUntil;
	public int failureCount;

	/**
	 * Constructs a new RequestBackoff instance using the shared request state.
	 */
	public RequestBackoff() {
		// Reuses the shared Clock and RequestState when already set and creates them otherwise, so
		// all instances share one state.
		if (Clock.instance == null) {
			// Reading a static field makes sure RequestState is initialised first.
			Pattern pattern = RequestState.PATTERN;
			Clock.instance = new Clock(8);
		}
		Clock clock = Clock.instance;
		if (RequestState.instance == null) {
			RequestState.instance = new RequestState(clock);
		}
		this.sharedState = RequestState.instance;
	}

	/**
	 * Checks if a request should be allowed based on the current backoff state.
	 *
	 * @return true if the request is allowed, false if it should be blocked.
	 */
	public synchronized boolean isRequestAllowed() {
		// While failureCount is zero, blockedUntil is ignored; after a failure, requests stay
		// blocked up to and including the blockedUntil millisecond.
		return failureCount == 0 || System.currentTimeMillis() > blockedUntil;
	}

	/**
	 * Updates the backoff state based on the HTTP response status code.
	 *
	 * @param statusCode The HTTP status code of the response.
	 */
	public synchronized void updateBackoff(int statusCode) {
		// 2xx, 401 and 404 count as success and reset the count without touching blockedUntil.
		if (statusCode >= 200 && statusCode < 300 || statusCode == 401 ||
				statusCode == 404) {
			failureCount = 0;
		} else {
			failureCount++;
			long backoff = BLOCK_DURATION_MILLIS;

			if (statusCode == 429 || (statusCode >= 500 && statusCode < 600)) {
				// Milliseconds, not seconds: the third failure gives 8 ms plus up to 999 ms
				// jitter. The 30-minute cap applies only from about 21 failures (2^21 = 2,097,152
				// ms).
				final double exponentialBackoff = Math.pow(2, failureCount);
				backoff = (long)Math.min(
						exponentialBackoff + (long)(Math.random() * 1000.0), // Exponential backoff (2^n) plus a random jitter
						MAX_BACKOFF_MILLIS // Maximum allowed backoff time
				);
			}

			blockedUntil = System.currentTimeMillis() + backoff;
		}
	}
}
