/*
 * Function object that is true unless the RecyclerView maps the view to the given adapter
 * position.
 */
package app.images

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NotAtPositionPredicate(private val recyclerView: RecyclerView, private val position: Int) :
    (View) -> Boolean {
    override fun invoke(p1: View): Boolean {
        return recyclerView.getChildAdapterPosition(p1) != position
    }
}
