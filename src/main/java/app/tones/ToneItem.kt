package app.tones

/** A tone of a tone list (as opposed to other entries such as headers). */
class ToneItem(order: Int) : ToneEntry(order)
