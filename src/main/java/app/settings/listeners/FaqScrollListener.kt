/*
 * Shows or hides the FAQ screen's go-to-top button as the view scrolls. The button slides in once
 * the content leaves scrollY 0 and slides out when it returns there.
 */
package app.settings.listeners

import android.view.View
import bindings.OverlayPermissionBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.pelsalor.lib.settings.fragment.FaqFragment

class FaqScrollListener(private val faqBinding: OverlayPermissionBinding, private val faqFragment: FaqFragment) : View.OnScrollChangeListener{
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val currentTopFaq = scrollY == 0
        val gotoTopButton = faqBinding.gotoTop as FloatingActionButton
        val isBtnShown = gotoTopButton.visibility == View.VISIBLE

        // Checking the current visibility means slideView runs only when the state changes, not on
        // every scroll event.
        if (currentTopFaq && isBtnShown) {
            faqFragment.slideView(gotoTopButton, false)
        } else if (!currentTopFaq && !isBtnShown) {
            faqFragment.slideView(gotoTopButton, true)
        }
    }
}
