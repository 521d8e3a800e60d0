// Shim: hi.k_2 is io.noties.markwon.SpannableBuilder; a is its text, b its spans (what a, start b,
// end c, flags d).
package hi

import io.noties.markwon.SpannableBuilder

class k_2 : SpannableBuilder() {
    val a: CharSequence get() = text()
    val b: List<Piece> get() = getSpans(0, length).map { Piece(it.what, it.start, it.end, it.flags) }

    class Piece(@JvmField val a: Any, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)
}
