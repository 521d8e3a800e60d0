package qj

import android.view.View
import io.pelsalor.lib.pog.fragment.PowerOffGuardFragment

/**
 * 0 the switch (its checked listener does the work), 1 and 4 the accessibility row and its
 * button, 2 and 3 the overlay button and its row.
 */
class ClickListener(private val fragment: PowerOffGuardFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> Unit
            1, 4 -> fragment.requestAccessibilityPermission()
            else -> fragment.openOverlaySettings()
        }
    }
}
