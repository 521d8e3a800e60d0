package verification

import android.view.View
import androidx.viewbinding.ViewBinding

/** A row binding of a root and three child views in layout order; [kind] names the layout. */
class FragmentAlreadyAwakeVerificationBinding(
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = first
}
