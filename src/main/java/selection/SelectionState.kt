package selection

/** A selected index and column that redraws itself when they change. */
abstract class SelectionState {
    @JvmField var index: Int = 0
    @JvmField var column: Int = 0

    abstract fun invalidate()
}
