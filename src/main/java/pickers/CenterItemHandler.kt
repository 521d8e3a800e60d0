package pickers

/** Handles the IME "next" action as a tap on the centre item. */
interface CenterItemHandler {
    fun onCenterItemClicked()
}
