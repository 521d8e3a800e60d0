package runtime

/** A value computed on first use and kept. */
interface LazyValue<T> : Lazy<T>
