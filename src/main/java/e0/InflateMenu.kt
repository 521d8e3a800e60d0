package e0

import android.app.Activity
import android.view.Menu
import android.view.View

/** Inflates [menuRes] into the context menu that [view] opened. */
fun inflateMenu(activity: Activity, menu: Menu, view: View, menuRes: Int) {
    activity.menuInflater.inflate(menuRes, menu)
}
