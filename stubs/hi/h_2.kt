// Shim: hi.h_2 is io.noties.markwon.SpanFactory with getSpans under its obfuscated name a.
package hi

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

interface h_2 : SpanFactory {
    fun a(config: MarkwonConfiguration, props: g_2): Any?

    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any? = a(configuration, props as g_2)

    companion object {
        /** factory itself when it is an h_2, else an h_2 handing on to it. */
        fun of(factory: SpanFactory): h_2 = factory as? h_2 ?: object : h_2 {
            override fun a(config: MarkwonConfiguration, props: g_2): Any? = factory.getSpans(config, props)
        }
    }
}
