package nav

import android.os.Bundle
import androidx.navigation.NavController

fun NavController.navigateTo(destinationId: Int, args: Bundle?) {
    navigate(destinationId, args)
}

/** The same for the controller wrapper that d_2.R() returns. */
fun g5.h0_2.navigateTo(destinationId: Int, args: Bundle?) = nav.navigateTo(destinationId, args)
