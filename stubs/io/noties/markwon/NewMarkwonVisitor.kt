// Shim: hands a visitor the code assembles (configuration, props, text builder, node visitors, block
// handler) on to Markwon's own MarkwonVisitorImpl, whose constructor is package-private.
package io.noties.markwon

import org.commonmark.node.Node

fun newMarkwonVisitor(
    configuration: MarkwonConfiguration,
    renderProps: RenderProps,
    builder: SpannableBuilder,
    nodes: Map<Class<out Node>, MarkwonVisitor.NodeVisitor<out Node>>,
    blockHandler: MarkwonVisitor.BlockHandler,
): MarkwonVisitor = MarkwonVisitorImpl(configuration, renderProps, builder, nodes, blockHandler)
