// Stand-in for media3's MimeTypes: g() is isImage.
package c3

object f0_2 {
    @JvmStatic
    fun g(mimeType: String?): Boolean = mimeType != null && mimeType.substringBefore('/') == "image"
}
