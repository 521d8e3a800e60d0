/*
 * Logs and sends the analytics event play_in_app_review_completed when the review flow task
 * finishes, whether it succeeded or failed.
 */
package app.rate

import analytics.Analytics
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ReviewCompleteListener : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        Log.d("RateApp", "Play In-App Review flow completed")
        Analytics.logEvent("play_in_app_review_completed")
    }
}
