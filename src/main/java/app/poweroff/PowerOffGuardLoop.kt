package app.poweroff

import android.accessibilityservice.AccessibilityService
import io.pelsalor.lib.pog.service.PowerOffGuardAccessibilityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Closes the power menu while an alarm rings: presses back a few times over one second, then lets
 * the service block the next power menu.
 */
class PowerOffGuardLoop(
    private val service: PowerOffGuardAccessibilityService,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PowerOffGuardAccessibilityService.guardActive = true
        try {
            repeat(10) {
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
                delay(100L)
            }
        } finally {
            PowerOffGuardAccessibilityService.guardActive = false
            service.powerMenuBlocked = false
        }
    }
}
