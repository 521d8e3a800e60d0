// Play review's ReviewInfo (the app's copy): what the review dialog needs to start.
package review

import android.app.PendingIntent

abstract class ReviewInfo {
    abstract val confirmationIntent: PendingIntent?
}

/** Built from the served library's ReviewInfo. */
class ReviewInfoImpl(override val confirmationIntent: PendingIntent?, @JvmField val skipFlow: Boolean) : ReviewInfo() {
    companion object {
        @JvmStatic
        fun of(info: com.google.android.play.core.review.ReviewInfo) = ReviewInfoImpl(
            com.google.android.play.core.review.ReviewInfoAccess.confirmationIntent(info),
            com.google.android.play.core.review.ReviewInfoAccess.isNoOp(info),
        )
    }
}
