/*
 * Runs a math quiz screen where digits entered on an on-screen keypad go into an answer field. The
 * MissionViewModel comes from the activity's store, so the activity holds it. Its mission and
 * qachange streams are handled by MathMissionObserver. The mission argument, the ten digit buttons
 * and the view model's producers all come from MathMissionLambda and MathMissionStateLambda modes.
 * Digit clicks report input to the view model before appending the digit, and AnswerKeypadListener
 * handles backspace and check. A result is shown by flashing the answer background, after which a
 * callback runs. The binding exists only between onCreateView and onDestroyView, and every member
 * that uses it needs that window.
 */
package app.mission.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.mission.ui.MissionQuizStoreGetter
import viewmodel.MissionViewModel
import app.mission.ui.MissionQuizUpdater
import app.util.vibrate
import com.google.android.material.button.MaterialButton
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.databinding.FragmentMissionMathBinding

class MathMissionFragment : Fragment() {
    var binding: FragmentMissionMathBinding? = null

    val mission: Mission by lazy { MathMissionLambda(this, 0)() as Mission }

    /**
     * The mode numbers follow ViewModelLazy's argument order of store, factory, extras, so they
     * appear as 0, 2, 1.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: MissionViewModel by ViewModelLazy(
        MissionViewModel::class,
        MathMissionStateLambda(this, 0) as () -> ViewModelStore,
        MathMissionStateLambda(this, 2) as () -> ViewModelProvider.Factory,
        MathMissionStateLambda(this, 1) as () -> CreationExtras
    )


    @Suppress("UNCHECKED_CAST")
    private val buttons: Array<MaterialButton> by lazy { MathMissionLambda(this, 1)() as Array<MaterialButton> }

    var pendingAction: Pair<Int, () -> Any>? = null

    /** The question shown and its answer. */
    var currentQuiz: Pair<String, Int> = "" to 0

    fun quizViewModel() = viewModel

    fun showResult(resource: Int, action: () -> Any) = flashAnswerBackground(resource, action)

    fun onEmptyInput() = vibrateShort()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMissionMathBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val editText = binding!!.answer
        // Focus is requested again 100 ms after each resume, on top of the request made in
        // onViewCreated.
        editText.postDelayed({ editText.requestFocus() }, 100L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.mission.observe(viewLifecycleOwner, MathMissionObserver(this, 0))
        viewModel.qachange.observe(viewLifecycleOwner, MathMissionObserver(this, 1))


        binding!!.answer.apply {
            requestFocus()
            // Focusing the field doesn't bring up the system keyboard, so digits come only from
            // the keypad, and the long-click listener consumes long presses.
            showSoftInputOnFocus = false
            setOnLongClickListener { true }
        }

        // MathMissionLambda lists numberButton0 to numberButton9 in order, so index 3 labels
        // numberButton3 "3", and clicking it appends "3".
        buttons.forEachIndexed { index, materialButton ->
            val numberText = "%d".format(index)
            materialButton.text = numberText
            materialButton.setOnClickListener {
                viewModel.onUserInput()
                binding!!.answer.append(numberText)
            }
        }
        binding!!.backspaceButton.setOnClickListener(AnswerKeypadListener(this, 0))
        binding!!.checkButton.setOnClickListener(AnswerKeypadListener(this, 1))
    }


    fun flashAnswerBackground(resource: Int, action: () -> Any) {
        binding!!.answer.setBackgroundResource(resource)
        // The background fades in from 0 to 100 ms, holds, then fades out from 400 to 500 ms. The
        // action runs at 500 ms even when there is no background.
        binding!!.answer.background?.let { background ->
            ObjectAnimator.ofInt(background, "alpha", 0, 255).apply {
                startDelay = 0L
                duration = 100L
                start()
            }
            ObjectAnimator.ofInt(background, "alpha", 255, 0).apply {
                startDelay = 400L
                duration = 100L
                start()
            }
        }
        binding!!.answer.postDelayed({ action() }, 500L)
    }

    fun vibrateShort() {
        binding!!.root.context.vibrate(200L)
    }
}
