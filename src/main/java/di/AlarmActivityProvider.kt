/*
 * Yields an AlarmActivity value by kind: the nav host's NavController, Unit after running
 * handleAction, or the launching intent's wake-up check flag, which defaults to false.
 */
package di

import androidx.navigation.fragment.NavHostFragment
import io.pelsalor.superalarm.AlarmActivity
import io.pelsalor.superalarm.R

class AlarmActivityProvider(val activity: AlarmActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when(kind) {
            0 -> return (activity.r().findFragmentById(R.id.nav_host) as NavHostFragment).navController
            1 -> {
                activity.handleAction()
                return Unit
            }
            else -> return activity.intent.getBooleanExtra("KEY_IS_WAKE_UP_CHECK", false)
        }
    }
}
