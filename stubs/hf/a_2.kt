// Shim: hf.a_2 is Markwon's MarkwonVisitor.Builder with its node visitors in the open map a
// (a(type, visitor) for on) and build handing on to the library's MarkwonVisitorImpl.
package hf

import io.noties.markwon.BlockHandlerDef
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.RenderProps
import io.noties.markwon.SpannableBuilder
import io.noties.markwon.newMarkwonVisitor
import org.commonmark.node.Node

@Suppress("UNCHECKED_CAST")
class a_2(@Suppress("UNUSED_PARAMETER") kind: Int) : MarkwonVisitor.Builder {
    @JvmField
    val a = HashMap<Class<out Node>, MarkwonVisitor.NodeVisitor<out Node>>()
    private var handler: MarkwonVisitor.BlockHandler? = null

    fun a(type: Class<*>, visitor: MarkwonVisitor.NodeVisitor<*>) {
        a[type as Class<out Node>] = visitor as MarkwonVisitor.NodeVisitor<out Node>
    }

    override fun <N : Node> on(node: Class<N>, nodeVisitor: MarkwonVisitor.NodeVisitor<in N>?): MarkwonVisitor.Builder = apply {
        if (nodeVisitor == null) a.remove(node) else a[node] = nodeVisitor as MarkwonVisitor.NodeVisitor<out Node>
    }

    override fun blockHandler(blockHandler: MarkwonVisitor.BlockHandler): MarkwonVisitor.Builder = apply { handler = blockHandler }

    /**
     * The visitor gets the live map a itself, so later changes to a reach it, unlike Markwon's
     * builder, which hands on an unmodifiable view.
     */
    override fun build(configuration: MarkwonConfiguration, renderProps: RenderProps): MarkwonVisitor =
        newMarkwonVisitor(configuration, renderProps, SpannableBuilder(), a, handler ?: BlockHandlerDef())
}
