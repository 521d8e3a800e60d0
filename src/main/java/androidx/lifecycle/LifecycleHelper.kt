/*
 * Bridges activities to lifecycle dispatch. dispatch feeds an event to the activity's registry
 * only when the activity is a LifecycleOwner backed by a LifecycleRegistry, and otherwise does
 * nothing. install adds a reporting fragment under a fixed tag.
 */
package androidx.lifecycle

import android.app.Activity
import android.os.Build
import androidx.lifecycle.Lifecycle.Event

object LifecycleHelper {
    @JvmStatic
    fun dispatch(activity: Activity, event: Event) {
        if (activity is LifecycleOwner) {
            (activity.lifecycle as? LifecycleRegistry)?.handleLifecycleEvent(event)
        }
    }

    /**
     * Installs [ReportFragment] into the given Activity.
     */
    @JvmStatic
    fun install(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 29) {
            // On API 29+, we can register for the correct Lifecycle callbacks directly
            activity.registerActivityLifecycleCallbacks(ReportFragment.LifecycleCallbacks())
        }

        val manager = activity.getFragmentManager()
        if (
            manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
            == null
        ) {
            manager.beginTransaction()
                .add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
            // Running the commit at once lets a repeated install find the tag and skip adding a
            // second fragment.
            manager.executePendingTransactions()
        }
    }
}
