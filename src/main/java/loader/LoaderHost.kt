package loader

import androidx.lifecycle.z0_2

object LoaderHost {
    /** A view model made from a registered initializer; it holds no state of its own. */
    class StateViewModel : z0_2()
}
