package jg

import android.text.Spanned
import android.view.View
import android.widget.TextView
import io.noties.markwon.LinkResolver
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.SpanFactory
import markdown.toc.AnchorSpan
import markdown.toc.TocPlugin
import org.commonmark.node.Node

/**
 * The FAQ renderer's spans factory over the factories the plugins registered; built with the TOC
 * plugin it is the resolver of the table of contents' "#anchor" links instead, handing the plugin's
 * callback the y of the heading that carries the anchor.
 */
class c_2 private constructor(
    private val factories: Map<Class<*>, SpanFactory>,
    private val plugin: TocPlugin?,
) : MarkwonSpansFactory, LinkResolver {
    constructor(factories: Map<Class<*>, SpanFactory>) : this(factories, null)
    constructor(plugin: TocPlugin) : this(emptyMap(), plugin)

    override fun <N : Node> get(node: Class<N>): SpanFactory? = factories[node]

    override fun <N : Node> require(node: Class<N>): SpanFactory = get(node) ?: throw NullPointerException(node.name)

    override fun resolve(view: View, link: String) {
        val textView = view as TextView
        val text = textView.text as Spanned
        val anchor = text.getSpans(0, text.length, AnchorSpan::class.java).firstOrNull { "#" + it.anchor == link } ?: return
        val layout = textView.layout ?: return
        val line = layout.getLineForOffset(text.getSpanStart(anchor))
        plugin!!.textProcessor(textView.top + textView.totalPaddingTop + layout.getLineTop(line))
    }
}
