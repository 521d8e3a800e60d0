package app.support

/** What the support chat records about the user: the analytics distinct id (users/{uid}/distinctId). */
object SupportInfo {
    /** Events stay in the app's own log and no service hands out a distinct id, so there is none. */
    @JvmStatic
    fun current(): String? = null
}
