package zc

import android.view.View
import com.google.android.material.snackbar.Snackbar
import io.pelsalor.superalarm.R

/** A Snackbar under the short names the screens call: make, undo action, anchor, show, dismiss. */
class j_2(val snackbar: Snackbar) {
    companion object {
        @JvmStatic
        fun h(view: View, resId: Int, duration: Int): j_2 = j_2(Snackbar.make(view, resId, duration))

        @JvmStatic
        fun i(view: View, text: CharSequence, duration: Int): j_2 = j_2(Snackbar.make(view, text, duration))
    }

    val view: View get() = snackbar.view

    /** Adds the Undo action. */
    fun j(listener: View.OnClickListener): j_2 = apply { snackbar.setAction(R.string.undo, listener) }

    /** Shows the snackbar above anchor. */
    fun e(anchor: View?): j_2 = apply { snackbar.setAnchorView(anchor) }

    fun k() = snackbar.show()

    /** Dismisses the snackbar; event is the dismiss reason. */
    fun a(event: Int) = snackbar.dismiss()
}
