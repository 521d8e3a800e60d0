package lookup

import android.app.Activity
import entrypoints.EntryPointResolver

object EntryPointLookup {
    /** The application component's entry point, reached from an activity. */
    @JvmStatic
    fun fromApplication(activity: Activity, type: Class<*>): Any =
        EntryPointResolver.resolve(type, activity.applicationContext)
}
