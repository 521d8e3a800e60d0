package app.util

import android.view.MenuItem
import android.view.View
import g5.h0_2

/** View helpers for screens. */
object ViewBindings {
    /** Shows view when visible (else hides it) and then runs action with it. */
    @JvmStatic
    fun visibleRun(view: View, visible: Boolean, action: (Any?) -> Any?) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) action(view)
    }

    /** Opens the destination whose id is the menu item's; false when the graph has none. */
    @JvmStatic
    fun onNavDestinationSelected(item: MenuItem, navController: h0_2): Boolean {
        val graph = navController.nav.graph
        if (graph.findNode(item.itemId) == null) return false
        navController.navigate(item.itemId)
        return true
    }
}
