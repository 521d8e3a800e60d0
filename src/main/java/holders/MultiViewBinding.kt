package holders

import android.view.View
import androidx.viewbinding.ViewBinding

/** A row binding that keeps its root ([first]) and four child views in layout order; [kind] names the layout. */
class MultiViewBinding(
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = first
}
