// Stands in for: media3 MediaItem factory methods; an item is its Uri.
package media

import android.net.Uri

object MediaItems {
    fun fromUri(uri: Uri): Uri = uri
    fun fromUriString(uri: String): Uri = Uri.parse(uri)
}
