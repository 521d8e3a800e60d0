package pool

import android.os.Bundle
import androidx.navigation.NavController

/** Navigates to [resId], ignoring a destination the current one can't reach (e.g. a double tap). */
fun NavController.navigateSafely(resId: Int, args: Bundle? = null) {
    runCatching { navigate(resId, args) }
}
