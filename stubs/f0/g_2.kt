// Stand-in for the obfuscated formatter helpers: the user's time and date formats.
package f0

import android.content.Context
import android.text.format.DateFormat

object g_2 {
    /** The time format of the user's settings (12 or 24 hour). */
    @JvmStatic fun r(context: Context): java.text.DateFormat = DateFormat.getTimeFormat(context)

    /** The date format of the user's settings. */
    @JvmStatic fun w(context: Context): java.text.DateFormat = DateFormat.getDateFormat(context)

    /** The task itself, as the coroutine's result. */
    @JvmStatic fun c(task: com.google.android.gms.tasks.Task<*>): Any = task
}
