// Shim for RecyclerView.LayoutManager under its obfuscated name: o width, K() paddingLeft,
// H() paddingRight, u() getChildAt; y() and E() the decorated bottom and top of a child.
package t5

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class x0_2 : RecyclerView.LayoutManager() {
    val o: Int get() = width

    fun K(): Int = paddingLeft

    fun H(): Int = paddingRight

    fun u(i: Int): View? = getChildAt(i)

    companion object {
        private fun manager(view: View): RecyclerView.LayoutManager? = (view.parent as? RecyclerView)?.layoutManager

        @JvmStatic
        fun y(view: View): Int = manager(view)?.getDecoratedBottom(view) ?: view.bottom

        @JvmStatic
        fun E(view: View): Int = manager(view)?.getDecoratedTop(view) ?: view.top
    }
}
