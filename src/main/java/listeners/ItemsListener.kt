package listeners

/** Receives a non-empty list of detection results. */
fun interface ItemsListener {
    fun onItems(items: List<*>)
}
