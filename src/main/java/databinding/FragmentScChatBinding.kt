package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of fragment_sc_chat: empty and error texts, input row, message list, progress, send buttons and text field. */
class FragmentScChatBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val empty: View,
    @JvmField val error: View,
    @JvmField val inputContainer: View,
    @JvmField val list: View,
    @JvmField val progressIndicator: View,
    @JvmField val sendImage: View,
    @JvmField val sendText: View,
    @JvmField val textInput: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
