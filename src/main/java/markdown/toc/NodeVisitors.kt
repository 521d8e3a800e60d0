package markdown.toc

import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.Node

/**
 * Markwon node visitors by kind. Kind 14 renders the table of contents: its children are visited
 * with TocPlugin.TOC_CONTEXT_KEY set, so TocPlugin's span factories style them.
 */
class NodeVisitors(val kind: Int) : MarkwonVisitor.NodeVisitor<Node> {
    override fun visit(visitor: MarkwonVisitor, node: Node) {
        visitor.blockStart(node)
        visitor.renderProps().set(TocPlugin.TOC_CONTEXT_KEY, true)
        visitor.visitChildren(node)
        visitor.renderProps().clear(TocPlugin.TOC_CONTEXT_KEY)
        visitor.blockEnd(node)
    }
}
