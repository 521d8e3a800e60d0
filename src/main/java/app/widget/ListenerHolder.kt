package app.widget

/** A control that forwards clicks to a wrapped listener and then gives haptic feedback. */
interface ListenerHolder {
    fun repeatHaptic(times: Int)
}
