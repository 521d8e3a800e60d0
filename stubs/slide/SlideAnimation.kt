// Stand-in for a library-internal slide animation that keeps a view's offset.
package slide

import android.view.View

interface SlideAnimation {
    val view: View
    fun setOffset(offset: Float)
}
