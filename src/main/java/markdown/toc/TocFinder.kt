/*
 * Records the first visited node whose f, trimmed, is exactly {:toc}; every other node goes to r0.
 */
package markdown.toc

import an.f

class TocFinder : an.d_2(0) {

    var tocNode: an.v_2? = null

    override fun e(node: an.v_2) {
        if (tocNode == null && node.f.trim() == "{:toc}") {
            tocNode = node
        } else {
            r0(node)
        }
    }
}
