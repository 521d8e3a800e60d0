package app.extras

/** Extra values handed to a view-model factory. */
abstract class CreationExtras {
    val extras: MutableMap<Any, Any?> = mutableMapOf()
}

/** No extras. */
object Empty : CreationExtras()
