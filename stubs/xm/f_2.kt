// Shim: xm.f_2 is commonmark's DocumentParser fed line by line (i) and finished (f) under obfuscated
// names. Finishing hands the lines to the real org.commonmark.internal.DocumentParser, which also
// parses the inline content; the document is then l.b.
package xm

import org.commonmark.internal.DocumentParser
import org.commonmark.node.Block
import org.commonmark.node.Document
import org.commonmark.node.LinkReferenceDefinition
import org.commonmark.parser.InlineParserFactory
import org.commonmark.parser.block.BlockParserFactory
import org.commonmark.parser.delimiter.DelimiterProcessor

@Suppress("UNCHECKED_CAST")
class f_2(blockParserFactories: List<*>, inlineParserFactory: InlineParserFactory, delimiterProcessors: List<*>) {
    private val parser = DocumentParser(
        blockParserFactories as List<BlockParserFactory>,
        inlineParserFactory,
        delimiterProcessors as List<DelimiterProcessor>,
    )
    private val lines = StringBuilder()

    /** The active block parser handed to f (the real parser keeps its own). */
    @JvmField
    val n: Any? = null

    /** Delimiter processors (k) and link reference definitions (m) for inline parsing. */
    @JvmField
    val k: List<DelimiterProcessor> = delimiterProcessors as List<DelimiterProcessor>

    @JvmField
    val m: Map<String, LinkReferenceDefinition> = emptyMap()

    /** Block parsers whose inline content is still to parse: none, f has parsed it. */
    @JvmField
    val o: List<cn.a_2> = emptyList()

    /** The document block (b: the parsed Document, set by f). */
    @JvmField
    val l = Root()

    class Root {
        @JvmField
        var b: Document? = null
    }

    fun i(line: String) {
        lines.append(line).append('\n')
    }

    fun f(@Suppress("UNUSED_PARAMETER") active: Any?) {
        l.b = parser.parse(lines.toString())
    }

    companion object {
        /** The block types parsed by default (p) and the factory of each (q). */
        @JvmField
        val p: Set<Class<out Block>> = DocumentParser.getDefaultBlockParserTypes()

        @JvmField
        val q: Map<Class<out Block>, BlockParserFactory> =
            p.associateWith { DocumentParser.calculateBlockParserFactories(emptyList(), setOf(it)).single() }
    }
}
