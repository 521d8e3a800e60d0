// Stand-in for a small keyed pool the hub's kind 24 holds (its size given at construction); also
// Markwon's SyntaxHighlightNoOp (the FAQ renderer's default syntax highlight).
package lb

class z(@JvmField val capacity: Int) : io.noties.markwon.syntax.SyntaxHighlight {
    @JvmField val items = ArrayList<Any?>(capacity)

    override fun highlight(info: String?, code: String): CharSequence = code
}
