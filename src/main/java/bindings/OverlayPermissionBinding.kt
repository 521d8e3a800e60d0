package bindings

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.RenderProps
import io.noties.markwon.SpannableBuilder
import io.noties.markwon.newMarkwonVisitor
import org.commonmark.node.Node

/**
 * The FAQ screen's views: root, document text (first), go-to-top button (second) and scroll view
 * (third). Built from the renderer's parts it is the screen's markdown renderer instead: render
 * visits a document into the text builder, which it holds as second.
 */
class OverlayPermissionBinding private constructor(
    @JvmField val root: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    private val visitor: MarkwonVisitor?,
) {
    constructor(
        root: ConstraintLayout,
        document: MaterialTextView,
        gotoTop: FloatingActionButton,
        scroll: NestedScrollView,
        @Suppress("UNUSED_PARAMETER") kind: Int,
    ) : this(root, document, gotoTop, scroll, null)

    constructor(
        configuration: MarkwonConfiguration,
        renderProps: RenderProps,
        builder: SpannableBuilder,
        nodes: Map<Class<out Node>, MarkwonVisitor.NodeVisitor<out Node>>,
        blockHandler: MarkwonVisitor.BlockHandler,
    ) : this(null, null, builder, null, newMarkwonVisitor(configuration, renderProps, builder, nodes, blockHandler))

    val gotoTop: Any? get() = second
    val scrollView: Any? get() = third

    fun render(node: Node) = node.accept(visitor!!)
}
