package componentmanager

/** Something that builds and hands out its component on demand (an activity, a provider). */
interface ActivityCallback {
    fun generatedComponent(): Any?
}
