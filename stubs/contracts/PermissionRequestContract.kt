// Stands in for: androidx.activity ActivityResultContracts.RequestPermission (kind 1), chosen by kind.
package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class PermissionRequestContract(val kind: Int) : ActivityResultContract<String, Boolean>() {
    /**
     * Kind is never read, so every kind behaves as RequestPermission.
     */
    private val delegate = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent = delegate.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? =
        delegate.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = delegate.parseResult(resultCode, intent)
}
