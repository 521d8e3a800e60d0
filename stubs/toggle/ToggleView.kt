// Stand-in for a library-internal control that, with a linked view, takes no input while it animates.
package toggle

import android.view.View

interface ToggleView {
    val linkedView: View
    fun setEnabled(enabled: Boolean)
}
