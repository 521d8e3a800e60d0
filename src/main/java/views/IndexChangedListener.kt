package views

/** Told the new index when the user taps a CountView. */
fun interface IndexChangedListener {
    fun onIndexChanged(index: Int)
}
