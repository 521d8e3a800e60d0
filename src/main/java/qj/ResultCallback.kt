/*
 * After the user returns from system settings, re-reads one permission and pushes its new value
 * into the power-off guard screen.
 */
package qj

import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import cb.PermissionUtils
import io.pelsalor.lib.pog.fragment.PowerOffGuardFragment

/** Back from system settings: 0 overlay permission, 1 accessibility service. */
class ResultCallback(private val fragment: PowerOffGuardFragment, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // A result can arrive when the fragment has no context or no binding; in either case
        // nothing is updated.
        val context = fragment.context ?: return
        if (fragment.binding == null) return
        if (kind == 0) fragment.setOverlayGranted(Settings.canDrawOverlays(context))
        else fragment.setAccessibilityEnabled(PermissionUtils.isAccessibilityServiceEnabled(context))
    }
}
