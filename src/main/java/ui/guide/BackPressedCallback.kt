package ui.guide

import androidx.activity.OnBackPressedCallback

/** Kind 0: swallows the back press, so the screen is left only through its own buttons. */
class BackPressedCallback(enabled: Boolean, private val kind: Int) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        when (kind) {
            else -> Unit
        }
    }
}
