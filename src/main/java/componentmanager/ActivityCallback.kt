package componentmanager

/** Something that builds and hands out its component on demand (an activity, a provider). */
interface ActivityCallback : managers.ComponentHolder {
    fun generatedComponent(): Any?

    override fun getComponent(): Any? = generatedComponent()
}
