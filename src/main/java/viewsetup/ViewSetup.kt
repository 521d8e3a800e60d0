package viewsetup

import android.view.View
import androidx.core.view.ViewCompat

object ViewSetup {
    /** Asks for the window insets again, so a freshly set insets listener runs. */
    @JvmStatic
    fun setUp(view: View) = ViewCompat.requestApplyInsets(view)
}
