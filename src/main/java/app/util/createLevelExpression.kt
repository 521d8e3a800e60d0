package app.util

import java.util.Locale

/** A math problem of the level (1 to 5): the expression shown and its answer. */
fun createLevelExpression(level: Int): Pair<String, Int> {
    return when (level) {
        1 -> {
            val a1 = (1..9).random()
            val a2 = (1..9).random()
            Pair(String.format(Locale.getDefault(), "%d + %d", a1, a2), a2 + a1)
        }
        2 -> {
            // The three operands are sorted descending and the smallest is subtracted, so the
            // digit keypad can enter every answer (ascending, 1 + 1 - 9 asked for -7). For
            // example, 2, 5, 6 gives "6 + 5 - 2" with answer 9. Results range from 1 to 17.
            val sorted = arrayOf((1..9).random(), (1..9).random(), (1..9).random()).sortedArrayDescending()
            Pair(
                String.format(Locale.getDefault(), "%d + %d - %d", sorted[0], sorted[1], sorted[2]),
                sorted[1] + sorted[0] - sorted[2]
            )
        }
        3 -> {
            val a1 = (10..50).random()
            val a2 = (10..50).random()
            Pair(String.format(Locale.getDefault(), "%d + %d", a1, a2), a2 + a1)
        }
        4 -> {
            val a1 = (1..9).random()
            val a2 = (1..9).random()
            // For example, 3, 4, 20 gives "(3 × 4) + 20" with answer 32.
            val a3 = (10..50).random()
            Pair(
                String.format(Locale.getDefault(), "(%d \u00D7 %d) + %d", a1, a2, a3),
                a3 + a2 * a1
            )
        }
        5 -> {
            val a1 = (10..50).random()
            val a2 = (10..50).random()
            val a3 = (1..9).random()
            val a4 = (10..50).random()
            val a5 = (1..9).random()
            val a6 = (10..50).random()
            // Each product pairs two-digit factors with each other or with one digit. The
            // answer is at most 50×50 + 9×50 + 9×50 = 3400.
            Pair(
                String.format(
                    Locale.getDefault(),
                    "(%d \u00D7 %d) + (%d \u00D7 %d) + (%d \u00D7 %d)",
                    a1, a2, a3, a4, a5, a6
                ), a6 * a5 + (a4 * a3 + a2 * a1)
            )
        }
        else -> {
            // Only levels 1 to 5 are valid. Every other value throws.
            throw java.lang.IllegalArgumentException("Invalid level")
        }
    }
}
