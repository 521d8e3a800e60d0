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
    fun <O> registerForPermissionLauncher(
        callback: ActivityResultCallback<O>,
        contract: ActivityResultContract<in Any, O>,
    ): ActivityResultLauncher<Any> =
        registerForActivityResult(contract as ActivityResultContract<Any, Any?>, callback as ActivityResultCallback<Any?>)

    /** Registers for a settings page started with an Intent. */
    fun <O> registerForActivityResult(
        callback: ActivityResultCallback<O>,
        contract: ActivityResultContract<in Intent, O>,
    ): ActivityResultLauncher<Intent> =
        registerForActivityResult(contract as ActivityResultContract<Intent, Any?>, callback as ActivityResultCallback<Any?>)
}
