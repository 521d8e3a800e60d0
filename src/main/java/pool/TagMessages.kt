package pool

import android.os.Bundle
import androidx.navigation.NavController

/** Small string, hash and navigation helpers shared by bindings and data classes. */
object TagMessages {
    /** The message followed by the received tag. */
    @JvmStatic
    fun concat(tag: Any?, message: String): String = message + tag

    /** "index: 3, size: 2" style message for an index out of range. */
    @JvmStatic
    fun indexMessage(index: Int, size: Int, indexLabel: String, sizeLabel: String): String =
        indexLabel + index + sizeLabel + size

    /** Folds value's hash into seed, then multiplies by multiplier. */
    @JvmStatic
    fun hashWith(seed: Int, multiplier: Int, value: Any?): Int = (seed + value.hashCode()) * multiplier

    @JvmStatic
    fun navigate(navController: NavController, destinationId: Int, args: Bundle?) {
        navController.navigate(destinationId, args)
    }
}
