/*
 * Collects the text of h_2 nodes whose f is 1 or 2 into a two-level list under rootNode, each
 * entry a '#' link.
 */
package markdown.toc

import an.b
import an.f
import lb.a0_2

class TocRenderer(tree: TocNode) : an.d_2(0) {

    val rootNode: an.c_2 = an.c_2()
    var pendingEntry: an.p_2? = null
    var currentChild: an.c_2? = null
    val builder: StringBuilder = StringBuilder()

    init {
        val rootProvider: () -> an.q_2 = { rootNode }
        tree.b(rootProvider())
    }

    override fun e(node: an.v_2) {
        builder.append(node.f)
    }

    override fun f(h: an.h_2) {
        if (h.f <= TocPlugin.MAX_TOC_NESTING_LEVEL) {
            // Clearing first means content holds only what e appends during r0(h); nodes with
            // larger f are skipped and r0 is not called for them.
            builder.setLength(0)
            r0(h)
            val content = builder.toString()
            when (h.f) {
                1 -> {
                    val entry = an.p_2()
                    appendTextNode(entry, content)
                    pendingEntry = entry
                    rootNode.b(entry)
                    currentChild = null
                }

                2 -> {
                    // A level-2 entry with no level-1 entry before it is dropped; for A(1), B(2),
                    // C(2), D(1) the result is A with B and C nested, then D.
                    if (currentChild == null) {
                        pendingEntry?.let { parent ->
                            currentChild = an.c_2().also { parent.b(it) }
                        }
                    }
                    currentChild?.let {
                        val entry = an.p_2()
                        appendTextNode(entry, content)
                        it.b(entry)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun appendTextNode(p: an.p_2, s: String) {
            val link = an.m_2("#" + a0_2.k(s), s)
            link.b(an.v_2(s))
            p.b(link)
        }
    }
}
