package app.format

import android.content.Context
import kotlin.math.roundToInt

/**
 * Temperatures of the weather tab, given in Celsius. The unit setting is "CELSIUS", "FAHRENHEIT"
 * or null for automatic (Fahrenheit in the US, Liberia and Myanmar).
 */
object TemperatureFormatter {
    fun format(context: Context, unit: String?, celsius: Double): String {
        val country = context.resources.configuration.locales[0].country
        val fahrenheit = unit == "FAHRENHEIT" || (unit == null && country in setOf("US", "LR", "MM"))
        val value = if (fahrenheit) celsius * 9 / 5 + 32 else celsius
        return "${value.roundToInt()}°"
    }
}
