package app.format

import android.content.Context
import androidx.core.text.util.LocalePreferences
import kotlin.math.roundToInt

/**
 * Temperatures of the weather tab, given in Celsius. The unit setting is "CELSIUS", "FAHRENHEIT"
 * or null for automatic (the locale's unit, as the unit menu's automatic entry shows it).
 */
object TemperatureFormatter {
    fun format(context: Context, unit: String?, celsius: Double): String {
        val locale = context.resources.configuration.locales[0]
        val fahrenheit = unit == "FAHRENHEIT" ||
            (unit == null && LocalePreferences.getTemperatureUnit(locale) == LocalePreferences.TemperatureUnit.FAHRENHEIT)
        val value = if (fahrenheit) celsius * 9 / 5 + 32 else celsius
        return "${value.roundToInt()}°"
    }
}
