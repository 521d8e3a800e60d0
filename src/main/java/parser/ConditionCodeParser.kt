package parser

import app.weather2.ConditionCode

object ConditionCodeParser {
    /** The code with this name (any case), or null for a missing or unknown one. */
    @JvmStatic
    fun parse(value: String?): ConditionCode? =
        value?.let { v -> ConditionCode.entries.firstOrNull { it.name.equals(v, ignoreCase = true) } }
}
