// Stands in for: a menu-inflation helper over android.view.MenuInflater.
package e0

import android.app.Activity
import android.view.ContextMenu
import android.view.View

object ContextMenuHelper {
    /** Inflates each of the given menu resources, in order, into the context menu. */
    fun inflate(activity: Activity, menu: ContextMenu, view: View, vararg menuRes: Int) {
        menuRes.forEach { activity.menuInflater.inflate(it, menu) }
    }
}
