/*
 * Handles clicks in two roles chosen by clickId. Id 0 sends the typed message in a coroutine and
 * resets the input. Any other id launches a gallery image pick intent through the fragment's
 * permissionLauncher.
 */
package app.chat3

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import io.pelsalor.lib.sc.fragment.ChatFragment
import kotlinx.coroutines.launch

class ChatClickListener(private val fragment: ChatFragment, private val clickId: Int) : View.OnClickListener {
    override fun onClick(view: View?) = when (clickId) {
        0 -> fragment.run {
            val text = (binding.messageInput as AppCompatEditText).text.toString()
            // Blank or whitespace-only input is ignored and left in the field.
            if (text.isNotBlank()) {
                lifecycleScope.launch {
                    CoroutineJob(this@run, text)
                }
                val input = binding.messageInput as AppCompatEditText
                // The text was already copied into a String, so clearing the field here does not
                // change what the coroutine sends.
                input.text?.clear()
                input.requestFocus()
            }
        }
        else -> fragment.permissionLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
    }
}
