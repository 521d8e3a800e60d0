// Shim: an.d_2 is commonmark's AbstractVisitor with the obfuscated names of the visits the code overrides.
package an

import org.commonmark.node.AbstractVisitor
import org.commonmark.node.Heading
import org.commonmark.node.Node
import org.commonmark.node.Text

abstract class d_2(@Suppress("UNUSED_PARAMETER") kind: Int) : AbstractVisitor() {
    override fun visit(text: Text) = e(text)
    override fun visit(heading: Heading) = f(heading)
    open fun e(node: Text) = r0(node)
    open fun f(h: Heading) = r0(h)
    fun r0(node: Node) = visitChildren(node)
}
