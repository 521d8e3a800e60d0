package app.transport

import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.bumptech.glide.d_2
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * Result of a permission screen's request: when the permission is now held, the screen closes.
 * Kind 12 battery optimisation, 13 the manufacturer's extra permissions (held once the user has
 * been to the settings), 14 notifications, 15 drawing over other apps. Kind 17: the consent
 * information could not be updated; ads then wait for consent.
 */
class TaggedCallback(private val owner: Any, private val kind: Int) : ActivityResultCallback<Any?>,
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {}

    override fun onActivityResult(result: Any?) {
        val fragment = owner as? Fragment ?: return
        val context = fragment.context ?: return
        val granted = when (kind) {
            12 -> d_2.X(context)
            13 -> true
            14 -> d_2.Z(context)
            15 -> Settings.canDrawOverlays(context)
            else -> false
        }
        if (granted && fragment.isAdded) d_2.R(fragment).q()
    }
}
