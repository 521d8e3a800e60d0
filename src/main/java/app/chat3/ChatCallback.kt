/*
 * Routes one callback type to a chat fragment according to the viewId fixed at construction. Each
 * id casts the incoming item to its own type. The item then either pairs the current chat with the
 * message list, shows an error, starts the view model with a string, or launches ChatCoroutine on
 * the view lifecycle scope.
 */
package app.chat3

import app.functions.UnaryFunction
import io.pelsalor.lib.sc.data.Chat
import io.pelsalor.lib.sc.data.Message
import io.pelsalor.lib.sc.fragment.ChatFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ChatCallback(private val fragment: ChatFragment, private val viewId: Int) : UnaryFunction {
    override fun invoke(item: Any?): Unit? = when (viewId) {
        1 -> fragment.viewModel.run {
            (item as Chat?).let { chat ->
                if (this@run.chats.hasValue())
                    // Submits only once chats holds a value; the chat passed along may be null
                    // because the cast allows it.
                    fragment.submitMessages(chat, this@run.chats.value!!)
            }
        }
        3 -> (item as String).let { error ->
            fragment.showError(error)
        }
        2 -> fragment.viewModel.run {
            (item as List<Message>).let { messages ->
                if (this@run.chat.hasValue())
                    // Messages are dropped unless a current chat value is present.
                    fragment.submitMessages(this@run.chat.value, messages)
            }
        }
        // Id 4 launches ChatCoroutine with id 0, and any unlisted id launches it with id 1; a
        // non-Boolean item throws on the cast.
        4 -> (item).run {
            if (this as Boolean)
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    ChatCoroutine(fragment, 0)
                }
        }
        0 -> fragment.run {
            (item as String?)?.let {
                // A null item skips starting the view model entirely.
                viewModel.start(viewLifecycleOwner, it, chatId)}
        }
        else -> (item).run {
            if (this as Boolean)
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    ChatCoroutine(fragment, 1)
                }
        }
    }
}
