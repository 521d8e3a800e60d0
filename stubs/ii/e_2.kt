// Shim: ii.e_2 is io.noties.markwon.core.CoreProps (the props the code reads), a(props) reading a value.
package ii

import io.noties.markwon.Prop
import io.noties.markwon.RenderProps
import io.noties.markwon.core.CoreProps

object e_2 {
    class P<T>(private val prop: Prop<T>) {
        fun a(props: RenderProps): T? = prop.get(props)
    }

    /** BULLET_LIST_ITEM_LEVEL */
    @JvmField
    val b = P(CoreProps.BULLET_LIST_ITEM_LEVEL)

    /** LINK_DESTINATION */
    @JvmField
    val e = P(CoreProps.LINK_DESTINATION)
}
