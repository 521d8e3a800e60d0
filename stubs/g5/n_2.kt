// Shim: g5.n_2 is NavController.OnDestinationChangedListener, whose callback the code names a()
// and gets the controller in its g5.h0_2 wrapper.
package g5

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

interface n_2 : NavController.OnDestinationChangedListener {
    fun a(controller: h0_2, destination: NavDestination, arguments: Bundle?)

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) =
        a(h0_2(controller), destination, arguments)
}
