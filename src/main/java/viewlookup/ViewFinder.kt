package viewlookup

import android.view.View

/** Child view lookup for hand-written bindings. */
object ViewFinder {
    /** The view with [id] in [root] (the root itself included), or null. */
    @JvmStatic
    fun findView(id: Int, root: View): View? = root.findViewById(id)
}
