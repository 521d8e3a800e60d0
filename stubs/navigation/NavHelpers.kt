// Stands in for: androidx.navigation NavController.navigate with arguments (the controller in its
// g5.h0_2 wrapper, as com.bumptech.glide.d_2.R gives it).
package navigation

import android.os.Bundle
import g5.h0_2

object NavHelpers {
    fun navigateTo(navController: h0_2, destinationId: Int, args: Bundle?) {
        navController.navigate(destinationId, args)
    }
}
