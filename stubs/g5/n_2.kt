// Shim: g5.n_2 is NavController.OnDestinationChangedListener, whose callback the code names a().
package g5

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

interface n_2 : NavController.OnDestinationChangedListener {
    fun a(controller: NavController, destination: NavDestination, arguments: Bundle?)

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) =
        a(controller, destination, arguments)
}
