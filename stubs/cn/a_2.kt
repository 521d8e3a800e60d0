// Shim: cn.a_2 is a commonmark block parser whose inline content is still to parse (f: parseInlines).
package cn

import org.commonmark.parser.InlineParser

interface a_2 {
    fun f(parser: InlineParser)
}
