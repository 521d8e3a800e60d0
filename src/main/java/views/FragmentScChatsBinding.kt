package views

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of fragment_sc_chats: empty group, error text, chat list, progress and start button. */
class FragmentScChatsBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val empty: View,
    @JvmField val error: View,
    @JvmField val list: View,
    @JvmField val progressIndicator: View,
    @JvmField val startChat: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
