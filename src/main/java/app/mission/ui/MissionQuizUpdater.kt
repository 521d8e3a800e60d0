/*
 * Callbacks for MathMissionFragment. Type 0 builds a new quiz at the mission's level and resets
 * the answer field. Any other type enables or disables the confirm button from a Boolean value.
 */
package app.mission.ui

import io.pelsalor.superalarm.R
import quiz.QuizGenerator

class MissionQuizUpdater(private val fragment: MathMissionFragment, private val type: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                // currentQuiz pairs the question text with its answer. AnswerKeypadListener
                // compares the typed number against the second part.
                fragment.currentQuiz = QuizGenerator.generate(fragment.mission.level)
                fragment.binding!!
                    .questionText
                    .text = fragment.currentQuiz.first
                fragment.binding!!
                    .answerInput
                    .setBackgroundResource(R.drawable.mission_answer_bg)
                fragment.binding!!
                    .answerInput
                    .setText("")
            }
            else -> fragment.binding!!.confirmButton.isEnabled = value as Boolean
        }
        return Unit
    }
}
