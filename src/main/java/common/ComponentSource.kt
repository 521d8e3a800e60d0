package common

/** Supplies a new singleton component. */
interface ComponentSource {
    fun get(): Any
}
