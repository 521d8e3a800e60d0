package pool

/** What the pool keeps when an entry is released unchecked: any object. */
typealias PooledEntry = Any
