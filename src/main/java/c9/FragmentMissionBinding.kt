package c9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.FragmentContainerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import io.pelsalor.lib.mission.widget.CountView
import io.pelsalor.superalarm.R

/**
 * Views of fragment_mission: time bar, quiz counter, the mission's content container, the ad
 * banner and its placeholder, the preview's stop button and the done animation.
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
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentMissionBinding {
            val root: View = inflater.inflate(R.layout.fragment_mission, parent, attach)
            return FragmentMissionBinding(
                root,
                root.findViewById<ProgressBar>(R.id.time_remaining),
                root.findViewById<CountView>(R.id.quiz_count),
                root.findViewById<FragmentContainerView>(R.id.content_container),
                root.findViewById<View>(R.id.ad_banner),
                root.findViewById<View>(R.id.ad_placeholder),
                root.findViewById<MaterialButton>(R.id.stop_preview),
                root.findViewById<LottieAnimationView>(R.id.mission_done),
            )
        }
    }
}
