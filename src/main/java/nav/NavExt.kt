package nav

import android.os.Bundle
import androidx.navigation.NavController
import pool.navigateSafely

/** Static form of [navigateSafely] for callers that pass the controller. */
object NavExt {
    @JvmStatic
    fun navigateSafely(navController: NavController, resId: Int, args: Bundle?) = navController.navigateSafely(resId, args)
}
