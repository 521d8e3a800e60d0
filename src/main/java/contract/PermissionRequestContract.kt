package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Kind 1 asks for one runtime permission (input: the permission, result: granted); kind 2 opens
 * a settings screen (input: the Intent, result: the ActivityResult).
 */
class PermissionRequestContract<I, O>(private val kind: Int) : ActivityResultContract<I, O>() {
    @Suppress("UNCHECKED_CAST")
    private val delegate = (if (kind == 1) ActivityResultContracts.RequestPermission()
    else ActivityResultContracts.StartActivityForResult()) as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: I): Intent = delegate.createIntent(context, input)

    @Suppress("UNCHECKED_CAST")
    override fun parseResult(resultCode: Int, intent: Intent?): O = delegate.parseResult(resultCode, intent) as O

    @Suppress("UNCHECKED_CAST")
    override fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? =
        delegate.getSynchronousResult(context, input) as SynchronousResult<O>?
}
