package app.mission.ui

/** Runs when a math answer's result has shown: kind 2 (correct) moves to a new problem, kind 3 (wrong) clears the answer and turns input back on. */
class MathMissionCallback(private val fragment: MathMissionFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val binding = fragment.binding ?: return Unit
        when (kind) {
            2 -> MissionQuizUpdater(fragment, 0)(null)
            else -> {
                binding.answerInput.setText("")
                fragment.quizViewModel().inputEnabled.value = true
            }
        }
        return Unit
    }
}
