/*
 * Shows appSize in the fragment's app-size text through a formatted string resource; the binding
 * must be non-null when invoked, or !! throws.
 */
package ui.guide

import io.pelsalor.lib.pm.fragment.OverlayPermissionFragment
import io.pelsalor.superalarm.R
import kotlinx.coroutines.CoroutineScope

class AppSizeLabelUpdate(
    val fragment: OverlayPermissionFragment,
    val appSize: Double,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding!!
        binding.appSizeText.text =
            fragment.getString(R.string.pm_op_guide_app_size, appSize)
    }
}
