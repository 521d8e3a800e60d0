// Shim: hi.a_2 plays Markwon's AbstractMarkwonPlugin: the hooks the FAQ screen's renderer runs, under
// their obfuscated names (each does nothing unless a plugin overrides it).
package hi

import android.text.Spanned
import android.widget.TextView
import org.commonmark.node.Node

abstract class a_2 {
    /** afterSetText */
    open fun a(view: TextView) {}
    /** beforeRender */
    open fun b(node: Node) {}
    /** beforeSetText */
    open fun c(view: TextView, text: Spanned) {}
    /** configureConfiguration */
    open fun d(builder: p9.p_2) {}
    /** configureSpansFactory */
    open fun e(builder: d_2) {}
    /** configureTheme */
    open fun f(builder: ii.f_2.B) {}
    /** configureVisitor */
    open fun g(builder: hf.a_2) {}
}
