package ll

/** A read-only list built on size and get. */
typealias BaseList<E> = kotlin.collections.AbstractList<E>
