package quiz

import app.util.createLevelExpression

/** Math problems: an expression and its answer for a level 1..5. */
object QuizGenerator {
    fun generate(level: Int): Pair<String, Int> = createLevelExpression(level)
}
