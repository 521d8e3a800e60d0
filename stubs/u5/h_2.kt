// Shim: u5.h_2 is commonmark's InlineParserContextImpl (delimiter processors, link reference definitions).
package u5

import org.commonmark.internal.InlineParserContextImpl
import org.commonmark.node.LinkReferenceDefinition
import org.commonmark.parser.InlineParserContext
import org.commonmark.parser.delimiter.DelimiterProcessor

/**
 * The kind argument is ignored; unchecked casts mean wrong element types fail later inside
 * commonmark, not here.
 */
@Suppress("UNCHECKED_CAST")
class h_2(@Suppress("UNUSED_PARAMETER") kind: Int, delimiterProcessors: List<*>, definitions: Map<*, *>) :
    InlineParserContext by InlineParserContextImpl(
        delimiterProcessors as List<DelimiterProcessor>,
        definitions as Map<String, LinkReferenceDefinition>,
    )
