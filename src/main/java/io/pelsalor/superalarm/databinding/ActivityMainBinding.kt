/*
 * Inflates activity_main with no parent, then looks up the toolbar, bottom bar, ad message view
 * and premium animation once, at construction. Each lookup uses !!, so a layout missing any of
 * these ids throws during inflate.
 */
package io.pelsalor.superalarm.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import io.pelsalor.superalarm.R

/** Views of activity_main (MainActivity). The code reaches some views under two names. */
class ActivityMainBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val toolbar: View = rootView.findViewById<View>(R.id.toolbar)!!
    @JvmField val bottomNav: View = rootView.findViewById<View>(R.id.bottom_nav)!!
    /**
     * The same view object as bottomNav, not a second lookup.
     */
    @JvmField val bottomNavigation: View = bottomNav
    @JvmField val adMessageView: View = rootView.findViewById<View>(R.id.ad_message_view)!!
    @JvmField val premiumAnimation: View = rootView.findViewById<View>(R.id.premium_animation)!!
    /**
     * The same view object as premiumAnimation.
     */
    @JvmField val lottieView: View = premiumAnimation

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false))
    }
}
