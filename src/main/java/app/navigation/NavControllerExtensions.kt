/*
 * Gives NavController and g5.h0_2 one call that navigates through safeNavigate, so unreachable
 * targets are ignored.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavController

object NavControllerExtensions {
    fun navigateSafely(navController: NavController, id: Int, args: Bundle?) = navController.safeNavigate(id, args)
    fun navigateSafely(navController: g5.h0_2, id: Int, args: Bundle?) = navController.safeNavigate(id, args)
}
