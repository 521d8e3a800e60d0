/*
 * Starts a Play in-app review request for an activity. If the ReviewService has no connection, the
 * request becomes an already failed task carrying review error -1. Otherwise a
 * TaskCompletionSource is registered on the connection and a ServiceRunnable is posted to the
 * connection's handler. Either way, the resulting task goes to ReviewRequestListener kind 0, which
 * launches the review flow on success, and to ReviewFailureListener kind 0, which logs and reports
 * a failure.
 */
package app.rate

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import core.ReviewManagerHolder
import listeners.TaskCleanupListener
import logging.PlayCoreLogger
import model.ReviewErrors
import review.ReviewService
import review.ServiceRunnable
import java.util.Locale

object InAppReviewHelper {
    @JvmStatic
    fun requestReview(activity: Activity) {
        val applicationContext: Context? = activity.applicationContext
        // Falls back to the activity itself when applicationContext is null.
        val context: Context = applicationContext ?: activity
        val manager = ReviewManagerHolder(ReviewService(context))
        val service = manager.service as ReviewService
        val logger = ReviewService.logger
        logger.info("requestInAppReview (%s)", arrayOf<Any?>(service.packageName))
        val task: Task<Any?>
        // A null connection is treated as the Play Store being absent or unofficial; the error
        // line is written only when PlayCore error logging is enabled.
        if (service.connection == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e(
                    "PlayCore",
                    PlayCoreLogger.format(
                        logger.tag as String,
                        "Play Store app is either not installed or not the official version",
                        arrayOf<Any?>()
                    )
                )
            }
            // Without the Play Store the request fails with review error -1
            val messages = ReviewErrors.messages
            // The message joins the text for code -1 from ReviewErrors.messages with its name from
            // codeNames; if messages has no entry for -1, the detail part is an empty string.
            val message = String.format(
                Locale.getDefault(),
                "Review Error(%d): %s",
                -1,
                if (!messages.containsKey(-1)) ""
                else (messages[-1] as String?) +
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                    (ReviewErrors.codeNames[-1] as String?) + ")"
            )
            val status = Status(-1, message)
            task = Tasks.forException<Any?>(ApiException(status))
        } else {
            val source = TaskCompletionSource<Any?>()
            val connection = service.connection
            val request = ServiceRunnable(service, source, source, 0)
            // The source is added to pendingSources under the connection lock, and
            // TaskCleanupListener kind 2 is attached to run once the source's task completes.
            synchronized(connection.lock) {
                connection.pendingSources.add(source)
                source.task.addOnCompleteListener(TaskCleanupListener(connection, source, 2))
            }
            synchronized(connection.lock) {
                // getAndIncrement returns the old count, so any value above zero means an earlier
                // request was already counted and only a debug line is logged; the count rises
                // either way.
                if (connection.connectionCount.getAndIncrement() > 0) {
                    val connectionLogger = connection.logger
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d(
                            "PlayCore",
                            PlayCoreLogger.format(
                                connectionLogger.tag as String,
                                "Already connected to the service.",
                                arrayOf<Any?>()
                            )
                        )
                    }
                }
            }
            // The request runnable is wrapped in a second ServiceRunnable of kind 1 and run on the
            // connection's handler; the returned task is source.task, which this method never
            // completes itself.
            connection.handler().post(ServiceRunnable(connection, source, request, 1))
            task = source.task
        }
        task.addOnCompleteListener(ReviewRequestListener(0, manager, activity))
        task.addOnFailureListener(ReviewFailureListener(0))
    }
}
