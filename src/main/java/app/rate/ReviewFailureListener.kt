/*
 * Handles a failed task according to kind: 0 logs and reports a failed review request, 1 logs a
 * failed review flow, and 2 logs a settings fetch error. Any other value calls update(null) on
 * AnalyticsState.current and ignores the exception.
 */
package app.rate

import analytics.Analytics
import analytics.AnalyticsState
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

class ReviewFailureListener(val kind: Int) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        when (kind) {
            0 -> {
                Log.e("RateApp", "Failed to request Play In-App Review", exception)
                Analytics.logEvent("play_in_app_review_request_failed")
            }
            1 -> {
                Log.e("RateApp", "Play In-App Review flow failed", exception)
            }
            2 -> {
                Log.e("FirebaseCrashlytics", "Error fetching settings.", exception)
            }
            else -> {
                AnalyticsState.current.update(null)
            }
        }
    }
}
