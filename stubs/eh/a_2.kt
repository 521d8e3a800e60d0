// Shim: eh.a_2 is commonmark's default InlineParserFactory (an InlineParserImpl per context).
package eh

import org.commonmark.internal.InlineParserImpl
import org.commonmark.parser.InlineParser
import org.commonmark.parser.InlineParserContext
import org.commonmark.parser.InlineParserFactory

class a_2(@Suppress("UNUSED_PARAMETER") kind: Int) : InlineParserFactory {
    override fun create(inlineParserContext: InlineParserContext): InlineParser = InlineParserImpl(inlineParserContext)
}
