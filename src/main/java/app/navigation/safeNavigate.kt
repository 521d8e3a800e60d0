package app.navigation

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Navigates only when the target is reachable from here, so a second tap during a transition
 * (when the current destination has already changed) is ignored instead of crashing.
 */
fun NavController.safeNavigate(id: Int, args: Bundle?) {
    val current = currentDestination ?: return
    if (current.getAction(id) == null && graph.findNode(id) == null) return
    try {
        navigate(id, args)
    } catch (e: IllegalArgumentException) {
        // Not reachable from the current destination.
    }
}

/** The same for the obfuscated controller wrapper the fragments' d_2.R() returns. */
fun g5.h0_2.safeNavigate(id: Int, args: Bundle?) = nav.safeNavigate(id, args)
