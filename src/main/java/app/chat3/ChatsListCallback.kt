/*
 * Routes one of three events to the chats list screen by viewId. Id 0 starts the view model with
 * the item string and the current support info. Id 1 renders a received chat list. Any other id
 * shows the item as an error.
 */
package app.chat3

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatItem
import app.functions.UnaryFunction
import app.support.SupportInfo
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import io.pelsalor.lib.sc.data.Chat
import io.pelsalor.lib.sc.fragment.ChatsFragment

class ChatsListCallback(private val fragment: ChatsFragment, private val viewId: Int) : UnaryFunction {
    override fun invoke(item: Any?): Unit? = when (viewId) {
        // A null item skips the start call.
        0 -> (item as String?)?.let {
            val info = SupportInfo.current()
            fragment.viewModel.start(fragment.viewLifecycleOwner, it, info)
        }
        // The cast is unchecked, so a wrong element type only fails later when an element is used.
        1 -> (item as List<Chat>).let { items ->
            fragment.run {
                // After wrapping each chat in a ChatItem, this step hides the progress indicator
                // and error and always shows the start-chat button. For an empty list the empty
                // group shows and the list hides; otherwise the reverse. Each binding!! throws if
                // the view binding is gone.
                adapter.submitList(items.map { ChatItem(it) })
                (binding!!.progressIndicator as CircularProgressIndicator).visibility = View.GONE
                (binding!!.empty as Group).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                (binding!!.list as RecyclerView).isVisible = items.isNotEmpty()
                (binding!!.startChat as MaterialButton).visibility = View.VISIBLE
                (binding!!.error as MaterialTextView).visibility = View.GONE
            }
        }
        else -> fragment.run {
            (item as String).let {
                // A non-String item fails the cast before reaching showError.
                showError(it)
            }
        }
    }
}
