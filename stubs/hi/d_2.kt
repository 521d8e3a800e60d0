// Shim: hi.d_2 is Markwon's MarkwonSpansFactory.Builder with its factories in the open map a
// (every factory kept as an h_2) and a(type, factory) for setFactory.
package hi

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import org.commonmark.node.Node

class d_2(@Suppress("UNUSED_PARAMETER") kind: Int) : MarkwonSpansFactory.Builder {
    @JvmField
    val a = HashMap<Class<*>, h_2>()

    fun a(type: Class<*>, factory: h_2) {
        a[type] = factory
    }

    override fun <N : Node> setFactory(node: Class<N>, factory: SpanFactory?): MarkwonSpansFactory.Builder = apply {
        if (factory == null) a.remove(node) else a[node] = h_2.of(factory)
    }

    @Deprecated("appendFactory")
    override fun <N : Node> addFactory(node: Class<N>, factory: SpanFactory) = appendFactory(node, factory)

    override fun <N : Node> appendFactory(node: Class<N>, factory: SpanFactory): MarkwonSpansFactory.Builder =
        apply { a[node] = both(a[node], factory) }

    override fun <N : Node> prependFactory(node: Class<N>, factory: SpanFactory): MarkwonSpansFactory.Builder =
        apply { a[node] = a[node]?.let { both(factory, it) } ?: h_2.of(factory) }

    /**
     * Returns the h_2 held in a, so after setFactory with a plain SpanFactory this is a wrapper
     * rather than that same object, unlike Markwon, which hands back the factory it was given.
     */
    override fun <N : Node> getFactory(node: Class<N>): SpanFactory? = a[node]

    override fun <N : Node> requireFactory(node: Class<N>): SpanFactory = a[node] ?: throw NullPointerException(node.name)

    override fun build(): MarkwonSpansFactory = object : MarkwonSpansFactory {
        override fun <N : Node> get(node: Class<N>): SpanFactory? = a[node]
        override fun <N : Node> require(node: Class<N>): SpanFactory = requireFactory(node)
    }

    private fun both(first: SpanFactory?, second: SpanFactory): h_2 = if (first == null) h_2.of(second) else
        h_2.of(SpanFactory { c: MarkwonConfiguration, p: RenderProps -> arrayOf(first.getSpans(c, p), second.getSpans(c, p)) })
}
