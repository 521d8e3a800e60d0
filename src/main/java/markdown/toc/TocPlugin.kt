/*
 * Wires a generated table of contents into rendering: b replaces the first {:toc} marker with a
 * TocNode filled by TocRenderer, e wraps the handlers of three node types so TOC spans are built
 * only when TOC_CONTEXT_KEY is true, and a(view) lays an AnchorSpan over each ki.f_2 span whose d
 * is at most 2.
 */
package markdown.toc

import android.text.Spannable
import android.widget.TextView
import an.*
import ki.d
import lb.a0_2

class TocPlugin(
    val context: ii.f_2,
    val minLevel: Int,
    val maxLevel: Int,
    val textProcessor: (Any?) -> Any?,
) : hi.a_2() {

    val listener: jg.c_2 = jg.c_2(this)

    override fun b(q: an.q_2) {
        // A document without a marker is left unchanged.
        val tocNode = TocFinder().also { q.a(it) }.tocNode
        if (tocNode != null) {
            val toc = TocNode()
            q.a(TocRenderer(toc))
            toc.f()
            // Put the generated table of contents in front of the {:toc} marker, then drop the marker.
            val previous = tocNode.e
            // toc takes the marker's e and parent, becomes its predecessor's d and the marker's e,
            // and becomes parent.c when nothing preceded it.
            toc.e = previous
            if (previous != null) {
                previous.d = toc
            }
            toc.d = tocNode
            tocNode.e = toc
            val parent = tocNode.a
            toc.a = parent
            if (toc.e == null) {
                parent.c = toc
            }
            tocNode.f()
        }
    }

    override fun e(registry: hi.d_2) {
        register(
            registry,
            an.b_2::class.java,
            NodeFactory(this, NodeFactory.KIND_BLOCK_SPAN),
        )
        register(
            registry,
            an.p_2::class.java,
            NodeFactory(this, NodeFactory.KIND_INDENTED_SPAN),
        )
        register(
            registry,
            an.m_2::class.java,
            NodeFactory(this, NodeFactory.KIND_LINK_SPAN),
        )
    }

    override fun g(registry: hf.a_2) {
        registry.a(TocNode::class.java, NodeVisitors(14))
    }

    override fun a(view: TextView) {
        val spanned = view.text as Spannable
        // Each anchor reuses the covered span's range and flags and runs its text through a0_2.k,
        // as TocRenderer does for its '#' links.
        spanned
            .getSpans(0, spanned.length, ki.f_2::class.java)
            ?.filter { it.d <= MAX_TOC_NESTING_LEVEL }
            ?.forEach { span ->
                spanned.run {
                    val start = getSpanStart(span)
                    val end = getSpanEnd(span)
                    setSpan(
                        AnchorSpan(
                            a0_2.k(
                                subSequence(start, end),
                            ),
                        ),
                        start,
                        end,
                        getSpanFlags(span),
                    )
                }
            }
    }

    fun register(
        registry: hi.d_2,
        type: Class<*>,
        action: (hi.c_2, hi.g_2) -> Any,
    ) {
        // Any handler already registered for type becomes the fallback, so registration order
        // decides what runs outside the TOC context.
        val fallback = registry.a[type] as hi.h_2?
        registry.a(type, TocAwareHandler(this, action, fallback))
    }

    companion object {
        @JvmField
        val TOC_CONTEXT_KEY: hi.f_2 = hi.f_2("toc-context")

        @JvmField
        val NON_WORD_REGEX: Regex = Regex("\\W")

        internal const val MAX_TOC_NESTING_LEVEL: Int = 2
    }
}
