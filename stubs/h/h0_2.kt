// Stand-in for AppCompat's ToolbarActionBar: i the decor toolbar (a its toolbar, p() whether the
// overflow menu shows), j the window callback.
package h

import android.view.Window
import androidx.appcompat.widget.Toolbar

class h0_2(@JvmField val i: Decor, @JvmField val j: Window.Callback) {
    class Bar(private val toolbar: Toolbar) {
        fun p(): Boolean = toolbar.isOverflowMenuShowing
    }

    class Decor(@JvmField val a: Bar)
}
