/*
 * Supplies the top app bar menu for one of two fragments, chosen by kind. Kind 0, for
 * EditAlarmFragment, adds no items and consumes only the home (up) item, passing it to
 * EditAlarmFragment.handleBackPressed. Any other kind inflates weather_top and, on
 * menu_change_unit, opens a single-choice dialog of temperature units for a WeatherFragment.
 * Returning true marks an item as handled; false leaves it to other menu providers and the host.
 */
package app.alarm.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.text.util.LocalePreferences
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.fragment.EditAlarmFragment
import io.pelsalor.superalarm.fragment.WeatherFragment

class FragmentMenuProvider(
    val kind: Int,
    val fragment: Fragment,
) : MenuProvider {
    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater,
    ) {
        when (kind) {
            // Kind 0 adds nothing, yet still receives item selections such as home.
            0 ->
                Unit

            else ->
                menuInflater.inflate(R.menu.weather_top, menu)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when (kind) {
            0 ->
                if (menuItem.itemId == android.R.id.home) {
                    EditAlarmFragment.handleBackPressed(fragment as EditAlarmFragment)
                    true
                } else {
                    false
                }

            else -> {
                when (menuItem.itemId) {
                    R.id.menu_change_unit -> {
                        val fragment = fragment as WeatherFragment
                        val sharedPreferences = com.bumptech.glide.d_2.d
                        // A missing value gives null, which selects Auto below.
                        val currentUnit: String? = sharedPreferences.getString("temperature_unit", null)

                        // Order matters: index 0 is Auto, 1 is Celsius and 2 is Fahrenheit,
                        // matching checkedItem. The Auto label shows °F when the first configured
                        // locale's temperature unit equals the literal compared here, and °C
                        // otherwise.
                        val units =
                            arrayOf(
                                fragment.getString(
                                    R.string.temperature_unit_auto,
                                    if (LocalePreferences
                                            .getTemperatureUnit(
                                                fragment.requireContext().resources.configuration.locales[0],
                                            ) == "fahrenhe"
                                    ) {
                                        "°F"
                                    } else {
                                        "°C"
                                    },
                                ),
                                fragment.getString(R.string.temperature_unit_celsius),
                                fragment.getString(R.string.temperature_unit_fahrenheit),
                            )
                        // Example: a stored CELSIUS checks index 1, while null or any unknown
                        // string checks Auto at index 0.
                        val checkedItem =
                            when (currentUnit) {
                                "CELSIUS" -> 1
                                "FAHRENHEIT" -> 2
                                else -> 0
                            }
                        // The close button has a null listener, so it only dismisses the dialog.
                        MaterialAlertDialogBuilder(fragment.requireContext())
                            .setTitle(R.string.select_temperature_unit)
                            .setSingleChoiceItems(units, checkedItem, DialogClickListener(1, fragment))
                            .setNegativeButton(R.string.close, null)
                            .show()
                        true
                    }
                    else -> false
                }
            }
        }
}
