package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewFinder {
    /** The descendant of [root] with this id, or null. */
    fun findChild(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
