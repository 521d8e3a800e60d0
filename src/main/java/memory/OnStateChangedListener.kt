package memory

/** Receives the memory grid's phase changes. */
fun interface OnStateChangedListener {
    fun onStateChanged(state: SortKey)
}
