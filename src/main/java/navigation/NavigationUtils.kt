package navigation

import android.os.Bundle
import androidx.navigation.NavController

object NavigationUtils {
    /** Navigates to [destinationId] unless the controller is already there, so double taps don't stack it. */
    @JvmStatic
    fun navigate(navController: NavController, destinationId: Int, args: Bundle?) {
        if (navController.currentDestination?.id != destinationId) navController.navigate(destinationId, args)
    }
}
