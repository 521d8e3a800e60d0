package support

/** Images attached to support chats are cached in cacheDir/support_images for this long. */
object SupportImageCache {
    const val cacheDurationMillis = 7L * 24 * 60 * 60 * 1000
}
