// Reads the served Play review ReviewInfo's confirmation intent and no-op flag for the app's own copy of the review flow.
package com.google.android.play.core.review

import android.app.PendingIntent

object ReviewInfoAccess {
    @JvmStatic fun confirmationIntent(info: ReviewInfo): PendingIntent = info.zza()
    @JvmStatic fun isNoOp(info: ReviewInfo): Boolean = info.zzb()
}
