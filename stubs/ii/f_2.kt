// Shim: ii.f_2 is io.noties.markwon.core.MarkwonTheme; a(context) gives its builder with defaults
// (B: the obfuscated names of the builder fields the code sets, handed on to the real builder).
package ii

import android.content.Context
import io.noties.markwon.core.MarkwonTheme

open class f_2(builder: B) : MarkwonTheme(builder.real) {

    class B(@JvmField val real: MarkwonTheme.Builder) {
        /** linkColor */
        var a: Int = 0
            set(value) { field = value; real.linkColor(value) }
        /** isLinkUnderlined */
        var b: Boolean = true
            set(value) { field = value; real.isLinkUnderlined(value) }
        /** blockQuoteWidth */
        var d: Int = 0
            set(value) { field = value; real.blockQuoteWidth(value) }
        /** blockQuoteColor */
        var e: Int = 0
            set(value) { field = value; real.blockQuoteColor(value) }
    }

    companion object {
        @JvmStatic
        fun a(context: Context): B = B(MarkwonTheme.builderWithDefaults(context))
    }
}
