// Shims: an.* are the commonmark nodes (org.commonmark.node); the obfuscated members hand on to Node's.
package an

import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.Document
import org.commonmark.node.Heading
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.Text
import org.commonmark.node.Visitor

typealias q_2 = Node
typealias b_2 = BlockQuote
typealias c_2 = BulletList
typealias h_2 = Heading
typealias i = Document
typealias m_2 = Link
typealias p_2 = ListItem
typealias v_2 = Text

fun Node.a(visitor: Visitor) = accept(visitor)
fun Node.b(child: Node) = appendChild(child)
fun Node.f() = unlink()

val Text.f: String get() = literal
val Heading.f: Int get() = level

/** The links of the tree: parent (a), first child (c), next (d) and previous (e) sibling. */
var Node.a: Node
    get() = parent
    set(value) = link("parent", value)
var Node.c: Node?
    get() = firstChild
    set(value) = link("firstChild", value)
var Node.d: Node?
    get() = next
    set(value) = link("next", value)
var Node.e: Node?
    get() = previous
    set(value) = link("prev", value)

// Node keeps its links private and offers no setters; the code sets single links directly.
private fun Node.link(field: String, value: Node?) =
    Node::class.java.getDeclaredField(field).run { isAccessible = true; set(this@link, value) }
