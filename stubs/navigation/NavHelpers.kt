// Stands in for: androidx.navigation NavController.navigate with arguments.
package navigation

import android.os.Bundle
import androidx.navigation.NavController

object NavHelpers {
    fun navigateTo(navController: NavController, destinationId: Int, args: Bundle?) {
        navController.navigate(destinationId, args)
    }
}
