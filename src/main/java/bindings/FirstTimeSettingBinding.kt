package bindings

import androidx.constraintlayout.motion.widget.MotionLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import io.pelsalor.superalarm.widget.TimePickerView

/** Views of fragment_first_time_setting that the screen keeps. */
class FirstTimeSettingBinding(
    @JvmField val rootView: MotionLayout,
    @JvmField val dayAndNight: LottieAnimationView,
    @JvmField val hours: TimePickerView,
    @JvmField val minutes: TimePickerView,
    @JvmField val submit: MaterialButton,
    @JvmField val timePeriod: TimePickerView,
)
