package app.touch

/** The mission touch listener, under the name the barcode mission uses. */
typealias FragmentTouchListener = touch.TouchListener
