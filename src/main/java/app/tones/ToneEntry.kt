package app.tones

/** An entry of a tone list, placed by its order. */
open class ToneEntry(val order: Int)
