// Stands in for: a menu-inflation helper over android.view.MenuInflater.
@file:JvmName("MenusInflateContextMenu")
package menus

import android.app.Activity
import android.view.ContextMenu
import android.view.View

/** Inflates each of the given menu resources, in order, into the context menu. */
fun inflateContextMenu(activity: Activity, menu: ContextMenu, view: View, vararg menuRes: Int) {
    menuRes.forEach { activity.menuInflater.inflate(it, menu) }
}
