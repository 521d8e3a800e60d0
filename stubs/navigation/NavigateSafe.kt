// Stands in for: a NavController.navigate that ignores a destination not reachable from here (double taps).
package navigation

import android.os.Bundle
import androidx.navigation.NavController

fun NavController.navigateSafe(destinationId: Int, args: Bundle?) {
    try {
        navigate(destinationId, args)
    } catch (e: IllegalArgumentException) {
    }
}
