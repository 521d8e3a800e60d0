/*
 * Turns message taps into actions. Tapping an image message opens its URL in a photo viewer
 * dialog. Long-pressing a text message offers its text to other apps through a share chooser. A
 * granted image permission opens the gallery picker.
 */
package app.chat3

import android.content.Intent
import android.os.Bundle
import app.chat.MessageAdapter
import app.images.PhotoViewerDialog
import io.pelsalor.lib.sc.data.Message
import io.pelsalor.lib.sc.fragment.ChatFragment
import io.pelsalor.superalarm.R

class ChatMessageActions(val fragment: ChatFragment) : MessageAdapter(MessageAdapter.diffCallback) {
    /** With the permission granted, the gallery opens; the fragment sends what is picked. */
    fun onImagePermissionConfirmed() = fragment.imagePicker.launch("image/*")

    override fun onMessageClicked(message: Message) {

        if (message.isImageMessage) {
            // Display the image in a dialog
            val imageUrl = checkNotNull(message.imageUrl)
            val dialogFragment = PhotoViewerDialog().apply {
                arguments = Bundle().apply { putString("KEY_IMAGE_URL", imageUrl) }
            }
            // Shown through the parent fragment manager with no tag.
            dialogFragment.show(fragment.parentFragmentManager, null)
        }
    }

    override fun onMessageLongClicked(message: Message) {

        // Only text messages can be shared; long-pressing an image message does nothing.
        if (!message.isImageMessage) {

            // Share the text message
            with(fragment) {

                val share = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, message.text)
                }
                // Wrapping in a chooser shows the app picker on each share, titled with the share
                // string.
                startActivity(Intent.createChooser(share, getString(R.string.share)))
            }
        }
    }
}
