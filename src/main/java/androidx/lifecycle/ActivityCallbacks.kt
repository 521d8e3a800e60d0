/*
 * Registers lifecycle callbacks on a single activity through a static helper callable from Java.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application

object ActivityCallbacks {
    @JvmStatic
    fun registerCallback(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
        activity.registerActivityLifecycleCallbacks(callback)
    }
}
