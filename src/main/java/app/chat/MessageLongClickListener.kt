package app.chat

import android.view.View
import io.pelsalor.lib.sc.data.Message

/** A long press on a message's image (kind 0) or text (kind 1) goes to the adapter. */
class MessageLongClickListener(private val adapter: MessageAdapter, private val message: Message, private val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        adapter.onMessageLongClicked(message)
        return true
    }
}
