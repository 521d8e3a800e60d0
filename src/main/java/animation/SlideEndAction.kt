package animation

import android.view.View

/** Runs when FaqFragment.slideView ends: a view slid out (shown false) is hidden. */
class SlideEndAction(private val view: View, private val shown: Boolean) : Runnable {
    override fun run() {
        if (!shown) view.visibility = View.INVISIBLE
    }
}
