/*
 * Inflates fragment_mission_shake and resolves its four child views inside inflate before building
 * the object, so the constructor only stores references. requireViewById throws if the layout
 * lacks any of speaker, shaker, shakes_remaining or pop.
 */
package io.pelsalor.superalarm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import io.pelsalor.superalarm.R

/** Views of fragment_mission_shake: sound switch, the shaker image, shakes left and the "pop" animation. */
class FragmentMissionShakeBinding(
    val root: View,
    val speaker: MaterialButton,
    val shaker: ImageView,
    val shakesRemaining: TextView,
    val pop: LottieAnimationView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentMissionShakeBinding {
            // With attach true and a parent given, inflate returns the parent, and the four
            // lookups then search the parent's whole tree.
            val root: View = inflater.inflate(R.layout.fragment_mission_shake, parent, attach)
            return FragmentMissionShakeBinding(
                root,
                ViewCompat.requireViewById<MaterialButton>(root, R.id.speaker),
                ViewCompat.requireViewById<ImageView>(root, R.id.shaker),
                ViewCompat.requireViewById<TextView>(root, R.id.shakes_remaining),
                ViewCompat.requireViewById<LottieAnimationView>(root, R.id.pop),
            )
        }
    }
}
