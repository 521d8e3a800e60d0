package app.alarm.ui

import io.pelsalor.superalarm.fragment.WeatherFragment
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Membership changes on the weather tab: the menu is redrawn (premium items) once per change of
 * the premium state held in isPremium.
 */
class MembershipChangeHandler(val fragment: WeatherFragment, val isPremium: AtomicBoolean) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val premium = value as? Boolean ?: false
        if (isPremium.getAndSet(premium) != premium) fragment.activity?.invalidateOptionsMenu()
    }
}
