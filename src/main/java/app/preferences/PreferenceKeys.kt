package app.preferences

/** Keys of the preferences stored by the background tasks. */
object PreferenceKeys {
    /** The single string value BackgroundTask kind 12 stores. */
    const val key = "key"
}
