/*
 * Ids 0 and 1 check for new messages; other ids wait five seconds, then show a network error if
 * neither chats nor unread has a value.
 */
package app.chat3

import io.pelsalor.lib.sc.fragment.ChatFragment
import io.pelsalor.superalarm.R
import kotlinx.coroutines.delay

suspend fun ChatCoroutine(fragment: ChatFragment, id: Int) {
    when (id) {
        0,
        1 -> fragment.viewModel.checkNewMessage()
        else -> with(fragment) {
            delay(5000)
            if (!viewModel.chats.hasValue() && !viewModel.unread.hasValue()) showError(getString(R.string.sc_error_details_network))
        }
    }
}
