package app.media

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

/** What a content Uri's file is, as far as its provider tells. */
object UriFiles {
    /** The file extension of uri's MIME type (e.g. "mp3"), or null when the type is unknown. */
    fun extensionOf(uri: Uri, context: Context): String? {
        val type = context.contentResolver.getType(uri) ?: return null
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
    }
}
