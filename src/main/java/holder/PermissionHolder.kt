package holder

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/**
 * A camera screen's permission flow: the fragment, its permission and settings launchers, and
 * what opens the camera once permission is granted.
 */
class PermissionHolder(
    val first: Fragment,
    val second: ActivityResultLauncher<String>,
    val third: ActivityResultLauncher<Intent>,
    private val onOpenCamera: () -> Unit,
) {
    fun openCamera() = onOpenCamera()
}
