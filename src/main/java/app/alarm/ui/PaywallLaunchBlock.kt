package app.alarm.ui

import android.os.Bundle
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.fragment.AlarmsFragment
import kotlinx.coroutines.CoroutineScope

/** Opens the membership paywall after an alarm edit and records when it was shown. */
class PaywallLaunchBlock(val fragment: AlarmsFragment, val continuation: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        com.bumptech.glide.d_2.d.edit()
            .putLong("last_paywall_shown_time_after_alarm_edit", System.currentTimeMillis()).apply()
        com.bumptech.glide.d_2.R(fragment).navigate(
            R.id.pr_navigation_membership_upgrade,
            Bundle().apply {
                putBoolean("KEY_APPLY_NAVBAR_INSETS", true)
                putBoolean("KEY_APPLY_TOOLBAR_MARGIN", true)
            }
        )
    }
}
