/*
 * Function object for walking a view tree: kind 0 returns the parent view, any other kind the
 * lifecycle owner tagged on the view.
 */
package androidx.lifecycle

import android.view.View
import io.pelsalor.superalarm.R

class ViewTreeFinder constructor (private val kind: Int) : (View) -> Any?
{ override fun invoke(view: View): Any? { return when (kind) {
    0 -> view.parent as? View
    else -> view.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner }
}; companion object {
    val parentFinder = ViewTreeFinder(0)
    val ownerFinder = ViewTreeFinder(1)
} }
