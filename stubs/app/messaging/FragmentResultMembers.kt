// Stand-in for obfuscated androidx Fragment/activity member names MessageHolder reads: w0 the host
// activity (null when detached), Y the host's activity, W() requireActivity, Z the result registry.
package app.messaging

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal val Fragment.w0: FragmentActivity? get() = activity
internal val FragmentActivity.Y: ComponentActivity get() = this
internal val ComponentActivity.Z get() = activityResultRegistry
internal fun Fragment.W() = requireActivity()
