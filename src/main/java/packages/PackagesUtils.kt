package packages

import android.content.Context

/** Links about this app's package. */
object PackagesUtils {
    /** The app's store page. */
    @JvmStatic
    fun storeUrl(context: Context): String = "market://details?id=" + context.packageName
}
