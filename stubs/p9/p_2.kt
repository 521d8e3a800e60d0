// Shim: p9.p_2 is Markwon's MarkwonConfiguration.Builder with its slots open: theme a, drawable loader b,
// syntax highlight c, link resolver d, image destination processor e, image size resolver f, spans g.
package p9

import io.noties.markwon.LinkResolver
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.image.AsyncDrawableLoader
import io.noties.markwon.image.ImageSizeResolver
import io.noties.markwon.image.destination.ImageDestinationProcessor
import io.noties.markwon.syntax.SyntaxHighlight

class p_2 {
    @JvmField var a: MarkwonTheme? = null
    @JvmField var b: AsyncDrawableLoader? = null
    @JvmField var c: SyntaxHighlight? = null
    @JvmField var d: LinkResolver? = null
    @JvmField var e: ImageDestinationProcessor? = null
    @JvmField var f: ImageSizeResolver? = null
    @JvmField var g: MarkwonSpansFactory? = null
}
