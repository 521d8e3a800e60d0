/*
 * Click handler for the math mission keypad. Type 0 deletes the last typed character. Any other
 * type checks the typed number against the current quiz's answer. Both paths first report user
 * input to the quiz view model. The outcome is then shown through MathMissionFragment.showResult,
 * with the correct or incorrect background.
 */
package app.mission.ui

import android.view.View
import io.pelsalor.superalarm.R

class AnswerKeypadListener(private val fragment: MathMissionFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.quizViewModel().onUserInput()
                fragment.binding!!
                    .answerInput
                    .text
                    .toString()
                    .let {
                        // Pressing delete on an empty field calls onEmptyInput instead of
                        // trimming.
                        if (it.isEmpty()) {
                            fragment.onEmptyInput()
                        } else {
                            fragment.binding!!
                                .answerInput
                                .setText(it.substring(0, it.length - 1))
                            // Moves the cursor to the end after the text is replaced. Any
                            // exception thrown by setSelection is swallowed.
                            runCatching {
                                fragment.binding!!
                                    .answerInput
                                    .setSelection(fragment.binding!!.answerInput.text?.length ?: 0)
                            }
                        }
                    }
            }
            else -> {
                fragment.quizViewModel().onUserInput()
                // Text that is not an integer, such as an empty field, skips the check entirely.
                // For example, when the quiz answer is 12, typing 12 takes the correct branch and
                // 13 the incorrect one.
                fragment.binding!!.answerInput.text.toString().toIntOrNull()?.let {
                    if (it == fragment.currentQuiz.second) {
                        fragment.quizViewModel().onCorrectAnswer()
                        fragment.showResult(R.drawable.mission_answer_bg_correct, MathMissionCallback(fragment, 2))
                    } else {
                        val viewModel = fragment.quizViewModel()
                        // Unlike the correct path, the incorrect path also sets inputEnabled to
                        // false, and it does so before showResult runs.
                        viewModel.incorrectEvent.value = null
                        viewModel.inputEnabled.value = false
                        fragment.showResult(R.drawable.mission_answer_bg_incorrect, MathMissionCallback(fragment, 3))
                    }
                }


            }
        }
    }
}
