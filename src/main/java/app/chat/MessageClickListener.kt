package app.chat

import android.view.View
import io.pelsalor.lib.sc.data.Message

/** A tap on a message's image (kind 0) or text (kind 1) goes to the adapter. */
class MessageClickListener(private val adapter: MessageAdapter, private val message: Message, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = adapter.onMessageClicked(message)
}
