/*
 * Inflates the mission screen and resolves eight of its views by id into one holder, so the
 * mission code reads typed fields instead of searching the tree. Every lookup goes through
 * requireViewById, so a layout that lacks any id throws IllegalArgumentException during inflate
 * rather than leaving a null for later.
 */
package c9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.ProgressBar
import androidx.fragment.app.FragmentContainerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import io.pelsalor.lib.mission.widget.CountView
import io.pelsalor.superalarm.R

/**
 * Views of fragment_mission: time bar, quiz counter, the mission's content container, the ad
 * banner and its placeholder, the preview's stop button, the done animation and the ad message.
 */
class FragmentMissionBinding(
    val root: View,
    val timeRemaining: ProgressBar,
    val quizCount: CountView,
    val contentContainer: FragmentContainerView,
    val adBanner: View,
    val adPlaceholder: View,
    val stopPreview: MaterialButton,
    val missionDone: LottieAnimationView,
    val adMessage: View,
) {
    companion object {
        /**
         * Lets Java call FragmentMissionBinding.inflate directly.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentMissionBinding {
            // With attach true the call returns parent, which then becomes root.
            val root: View = inflater.inflate(R.layout.fragment_mission, parent, attach)
            // The arguments are positional. adBanner, adPlaceholder and adMessage are all plain
            // View, so swapping two of them would still compile but bind the wrong views.
            return FragmentMissionBinding(
                root,
                ViewCompat.requireViewById<ProgressBar>(root, R.id.time_remaining),
                ViewCompat.requireViewById<CountView>(root, R.id.quiz_count),
                ViewCompat.requireViewById<FragmentContainerView>(root, R.id.content_container),
                ViewCompat.requireViewById<View>(root, R.id.ad_banner),
                ViewCompat.requireViewById<View>(root, R.id.ad_placeholder),
                ViewCompat.requireViewById<MaterialButton>(root, R.id.stop_preview),
                ViewCompat.requireViewById<LottieAnimationView>(root, R.id.mission_done),
                ViewCompat.requireViewById<View>(root, R.id.ad_message),
            )
        }
    }
}
