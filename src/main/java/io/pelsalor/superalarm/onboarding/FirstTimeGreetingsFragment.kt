/*
 * Onboarding greeting screen: a MotionLayout root with a Lottie animation, whose transition events
 * go to FirstTimeGreetingsTransitionListener. The binding is set in onCreateView and cleared in
 * onDestroyView.
 */
package io.pelsalor.superalarm.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.LottieBaseBinding
import insets.applyInsets
import io.pelsalor.superalarm.R
import listeners.WindowInsetsListener
import motion.FirstTimeGreetingsTransitionListener

internal class FirstTimeGreetingsFragment : Fragment() {

    private var binding: LottieBaseBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = DataBindingUtil.inflate<LottieBaseBinding>(
        inflater,
        R.layout.fragment_first_time_greetings,
        container,
        false
    ).also {
        // The layout's root must be a MotionLayout, or the cast a few lines below throws
        // ClassCastException.
        binding = it
        ViewCompat.setOnApplyWindowInsetsListener(it.root, WindowInsetsListener())
        it.root.applyInsets()
        // Playback is limited to frames 100 through 150 of the animation.
        it.lottieView.setMinAndMaxFrame(100, 150)
        (it.root as MotionLayout).setTransitionListener(FirstTimeGreetingsTransitionListener(this))
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so no destroyed views are kept alive by the fragment.
        binding = null
    }
}
