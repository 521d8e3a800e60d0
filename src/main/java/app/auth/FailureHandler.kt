/*
 * Handles a failed task in one of two ways, chosen by kind. Kind 0 reacts only to
 * RefreshFailedException: it grows the token refresher's retry delay, records the next refresh
 * time and reposts the refresh task on the refresher's handler. Any other kind treats task as a
 * suspended coroutine and resumes it normally with a LOCATION_UNAVAILABLE error, so the caller
 * receives a value instead of an exception.
 */
package app.auth

import com.google.android.gms.tasks.OnFailureListener

import executor.RefreshFailedException

import io.pelsalor.superalarm.manager.LocationError
import io.pelsalor.superalarm.manager.LocationErrorType

import kotlinx.coroutines.CancellableContinuation

import tasks.RefreshTask

import text.Strings

class FailureHandler(private val kind: Int, private val task: Runnable) : OnFailureListener {
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(e: Exception) {
        when(kind) {
            0 -> {
                // Other exceptions are ignored, so no retry is scheduled for them.
                if (e !is RefreshFailedException) return

                val logger = TokenRefresher.logger
                logger.log("Failure to refresh token; scheduling refresh after failure")
                ((task as RefreshTask).refresher as TokenRefresher).apply {
                    // Examples: 120 becomes 240, 480 becomes 960, 960 stays 960, and a value such
                    // as 45 goes back to 30. The check runs on the delay after toInt().
                    val delay = refreshDelaySeconds.toInt()
                    // Doubles the delay up to 960 seconds; any other value starts again at 30
                    refreshDelaySeconds = if (delay in listOf(30, 60, 120, 240, 480)) 2L * refreshDelaySeconds
                        else if (delay == 960) 960L
                        else 30L
                    // The logged time and the posted delay both come from the new delay. For
                    // example, 240 s gives now + 240000 ms.
                    nextRefreshTimeMillis = refreshDelaySeconds * 1000L + System.currentTimeMillis()
                    logger.log(Strings.withPrefix(nextRefreshTimeMillis, "Scheduling refresh for "))
                    handler.postDelayed(refreshTask, refreshDelaySeconds * 1000L)
                }
            }
            else ->
                (task as CancellableContinuation<Any?>).resumeWith(
                    Result.success(LocationError(LocationErrorType.LOCATION_UNAVAILABLE)))
        }
    }
}
