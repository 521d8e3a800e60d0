/*
 * Sends navigation from a NavController or a g5.h0_2 to safeNavigate, passing the id and arguments
 * unchanged.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavController
import app.navigation.safeNavigate

fun NavController.navigateSafely(id: Int, args: Bundle?) = safeNavigate(id, args)

fun g5.h0_2.navigateSafely(id: Int, args: Bundle?) = safeNavigate(id, args)
