/*
 * Onboarding screen where the user sets the first alarm time using hour, minute and period pickers
 * beside a day-and-night animation. onCreateView finds the views by hand and packs them into
 * FirstTimeSettingBinding, failing at once if any required view is missing. onViewCreated then
 * builds a TimePickerController over those views, seeds it with the view model's alarm time and
 * wires the submit button. AlarmSetupViewModel is scoped to the activity, so the chosen time is
 * shared with the other onboarding screens.
 */
package io.pelsalor.superalarm.onboarding

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import bindings.FirstTimeSettingBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import insets.applyInsets
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.widget.TimePickerView
import app.onboarding.AlarmSetupViewModel
import app.alarm.ui2.TimePickerController
import app.alarm.ui.ActionClickListener

internal class FirstTimeSettingFragment : Fragment() {

    /**
     * Holds the Lazy itself, so the model is read through viewModel.value after the fragment is
     * attached.
     */
    val viewModel = activityViewModels<AlarmSetupViewModel>()
    private var binding: FirstTimeSettingBinding? = null
    /**
     * A new controller replaces this one each time the view is created.
     */
    var timePickerController: TimePickerController? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_first_time_setting, container, false)

        val dayAndNight = view.requiredViewById<LottieAnimationView>(R.id.day_and_night)
        // Looked up only to confirm the layout has it; it is not kept in the binding.
        view.requiredViewById<MaterialTextView>(R.id.hello)
        val hours = view.requiredViewById<TimePickerView>(R.id.hours)
        val minutes = view.requiredViewById<TimePickerView>(R.id.minutes)
        val submit = view.requiredViewById<MaterialButton>(R.id.submit)
        val timePeriod = view.requiredViewById<TimePickerView>(R.id.time_period)
        view.requiredViewById<ConstraintLayout>(R.id.time_picker)
        view.requiredViewById<MaterialTextView>(R.id.title)

        // The root must be a MotionLayout; the cast throws ClassCastException otherwise.
        binding = FirstTimeSettingBinding(
            rootView = view as MotionLayout,
            dayAndNight = dayAndNight,
            hours = hours,
            minutes = minutes,
            submit = submit,
            timePeriod = timePeriod,
        )

        binding!!.rootView.applyInsets()
        return binding!!.rootView
    }

    // Finds a view that the layout must contain
    private fun <T : View> View.requiredViewById(@IdRes id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-null here because onCreateView has just set it.
        val binding = binding!!

        timePickerController = TimePickerController(
            binding.hours,
            binding.minutes,
            binding.timePeriod,
            binding.dayAndNight,
            DateFormat.is24HourFormat(context),
            null,
            null,
        ).also { it.setTime(viewModel.value.alarmTime) }
        // ActionClickListener receives this fragment to act on when submit is clicked.
        binding.submit.setOnClickListener(ActionClickListener(this, 11))
    }
}
