package listeners

/** The edit screen's time listener: an IndexChangeListener that captures the fragment. */
typealias TimePickerChangeListener = callbacks.IndexChangeListener
