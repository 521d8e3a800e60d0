package nav

import android.os.Bundle
import androidx.navigation.NavController

fun NavController.navigateTo(destinationId: Int, args: Bundle?) {
    navigate(destinationId, args)
}
