package viewutil

import android.view.View

/** Finds a child view by id, or null. */
object ViewLookup {
    @JvmStatic
    fun find(id: Int, root: View): View? = root.findViewById(id)
}
