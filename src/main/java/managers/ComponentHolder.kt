package managers

/** Builds its component once and returns it on each call. */
interface ComponentHolder {
    fun getComponent(): Any?
}
