// Shim: ii.c_2 is Markwon's CorePlugin as an hi.a_2: each hook hands on to the real CorePlugin.
package ii

import android.text.Spanned
import android.widget.TextView
import io.noties.markwon.core.CorePlugin
import org.commonmark.node.Node

class c_2 : hi.a_2() {
    private val core = CorePlugin.create()

    override fun a(view: TextView) = core.afterSetText(view)
    override fun b(node: Node) = core.beforeRender(node)
    override fun c(view: TextView, text: Spanned) = core.beforeSetText(view, text)
    override fun e(builder: hi.d_2) = core.configureSpansFactory(builder)
    override fun f(builder: f_2.B) = core.configureTheme(builder.real)
    override fun g(builder: hf.a_2) = core.configureVisitor(builder)
}
