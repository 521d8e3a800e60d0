// Stands in for androidx.fragment.app.Fragment with the activity-result registration under the names the screens call.
package fragment

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    fun <I, O> registerForPermissionLauncher(
        callback: ActivityResultCallback<O>,
        contract: ActivityResultContract<I, O>,
    ): ActivityResultLauncher<I> = registerForActivityResult(contract, callback)

    fun <I, O> registerForActivityResult(
        callback: ActivityResultCallback<O>,
        contract: ActivityResultContract<I, O>,
    ): ActivityResultLauncher<I> = registerForActivityResult(contract, callback)
}
