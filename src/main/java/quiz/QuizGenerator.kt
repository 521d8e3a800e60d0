package quiz

import app.util.AppHelpers

/** Math problems: an expression and its answer for a level 1..5. */
object QuizGenerator {
    fun generate(level: Int): Pair<String, Int> = AppHelpers.createLevelExpression(level)
}
