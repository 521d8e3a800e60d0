package input

import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import io.pelsalor.lib.mission.widget.TypingInputView

/** The typing mission's input connection: keys pass through, pasting from the keyboard does not. */
class TypingInputConnection(val view: TypingInputView, target: InputConnection?) : InputConnectionWrapper(target, true) {
    override fun performContextMenuAction(id: Int): Boolean =
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) false else super.performContextMenuAction(id)

    override fun commitContent(inputContentInfo: android.view.inputmethod.InputContentInfo, flags: Int, opts: android.os.Bundle?): Boolean = false
}
