/*
 * Builds the object for one registered node type according to kind; any kind other than 0 and 1
 * falls to the last branch.
 */
package markdown.toc

class NodeFactory(
    val plugin: TocPlugin,
    val kind: Int,
) : (hi.c_2, hi.g_2) -> Any {

    override fun invoke(config: hi.c_2, props: hi.g_2): Any = when (kind) {
        KIND_BLOCK_SPAN -> ki.a_2(
            plugin.context,
            0,
        )

        KIND_INDENTED_SPAN -> {
            // The number becomes IndentedSpan's mode, minLevel its indent and maxLevel its
            // extraSpacing; a missing value fails the cast.
            val depth = (ii.e_2.b.a(props) as Number).toInt()
            IndentedSpan(
                depth,
                plugin.minLevel,
                plugin.maxLevel,
            )
        }

        else -> ki.g_2(
            plugin.context,
            ii.e_2.e.a(props) as String,
            plugin.listener,
        )
    }

    companion object {
        internal const val KIND_BLOCK_SPAN: Int = 0
        internal const val KIND_INDENTED_SPAN: Int = 1
        internal const val KIND_LINK_SPAN: Int = 2
    }
}
