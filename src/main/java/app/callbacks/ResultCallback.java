/*
 * Receives a CallbackResult through onResult, or an exception through onFailure.
 */
package app.callbacks;

import results.CallbackResult;

public interface ResultCallback {
    void onResult(CallbackResult result);
    void onFailure(Exception e);
}
