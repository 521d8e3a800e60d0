package layouts

import android.view.View
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding

/** Views of fragment_our_story: first the brand image, second the send-DM button. */
class BatteryPermissionBinding(
    private val rootView: ScrollView,
    @JvmField val first: View,
    @JvmField val second: View,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
