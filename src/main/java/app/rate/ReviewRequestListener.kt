/*
 * Reacts to a completed task according to kind. Kind 0 expects a ReviewManagerHolder and an
 * Activity. On success, the ReviewInfo either finishes at once when skipFlow is set, or launches
 * PlayCoreDialogWrapperActivity with the confirmation intent. The flow task then gets
 * ReviewCompleteListener and ReviewFailureListener kind 1. Any other kind casts context to an
 * Intent and hands it to payload as an IntentHandler.
 */
package app.rate

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import core.ReviewManagerHolder
import intents.IntentHandler
import review.ReviewInfo
import review.ReviewInfoImpl
import review.ReviewResultReceiver

class ReviewRequestListener(
    val kind: Int,
    val payload: Any?,
    val context: Any?
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val manager = payload as ReviewManagerHolder
                val activity = context as Activity
                if (task.isSuccessful) {
                    val reviewInfo = task.result as ReviewInfo
                    // With skipFlow, the flow is an already finished task with a null result, so
                    // the completion listener still fires without showing any UI.
                    val flow: Task<Any?> = if ((reviewInfo as ReviewInfoImpl).skipFlow) {
                        Tasks.forResult<Any?>(null)
                    } else {
                        val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                        intent.putExtra("confirmation_intent", reviewInfo.confirmationIntent)
                        // The activity's current system UI visibility flags travel as
                        // window_flags. The flow returned is completionSource.task, which nothing
                        // here completes; its source is handed to the receiver passed as
                        // result_receiver.
                        intent.putExtra("window_flags", activity.window.decorView.getWindowSystemUiVisibility())
                        val completionSource = TaskCompletionSource<Any?>()
                        val resultReceiver = ReviewResultReceiver(manager.handler as Handler, completionSource)
                        intent.putExtra("result_receiver", resultReceiver)
                        activity.startActivity(intent)
                        completionSource.task
                    }
                    flow.addOnCompleteListener(ReviewCompleteListener())
                    flow.addOnFailureListener(ReviewFailureListener(1))
                } else {
                    // A failed request is only logged here; the analytics event for it comes from
                    // ReviewFailureListener kind 0, which is attached to the same task.
                    Log.e("RateApp", "Failed to request Play In-App Review flow", task.exception)
                }
            }
            else -> {
                (payload as IntentHandler).handle(context as Intent)
            }
        }
    }
}
