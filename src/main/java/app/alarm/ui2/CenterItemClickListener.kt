package app.alarm.ui2

/** Told when the user taps a picker's centre (selected) item. */
interface CenterItemClickListener {
    fun onCenterItemClick()
}
