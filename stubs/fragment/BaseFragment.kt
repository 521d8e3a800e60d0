// Stands in for androidx.fragment.app.Fragment with the activity-result registration under the names the screens call.
package fragment

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

@Suppress("UNCHECKED_CAST")
open class BaseFragment : Fragment() {
    /** Registers for a permission or a settings page; the launcher takes a permission name or an Intent. */
    fun registerForPermissionLauncher(
        callback: ActivityResultCallback<*>,
        contract: ActivityResultContract<in Any, *>,
    ): ActivityResultLauncher<Any> =
        registerForActivityResult(contract as ActivityResultContract<Any, Any?>, callback as ActivityResultCallback<Any?>)

    /** Registers for a settings page started with an Intent. */
    fun registerForActivityResult(
        callback: ActivityResultCallback<*>,
        contract: ActivityResultContract<in Intent, *>,
    ): ActivityResultLauncher<Intent> =
        registerForActivityResult(contract as ActivityResultContract<Intent, Any?>, callback as ActivityResultCallback<Any?>)
}
