// Shim: hi.g_2 is Markwon's RenderProps (RenderPropsImpl) with its values in the open map a.
package hi

import io.noties.markwon.Prop
import io.noties.markwon.RenderProps

@Suppress("UNCHECKED_CAST")
class g_2 : RenderProps {
    @JvmField
    val a = HashMap<Prop<*>, Any?>()

    override fun <T : Any?> get(prop: Prop<T>): T? = a[prop] as T?
    override fun <T : Any?> get(prop: Prop<T>, defValue: T & Any): T & Any = (a[prop] ?: defValue) as (T & Any)
    override fun <T : Any?> set(prop: Prop<T>, value: T?) {
        if (value == null) a.remove(prop) else a[prop] = value
    }
    override fun <T : Any?> clear(prop: Prop<T>) {
        a.remove(prop)
    }
    override fun clearAll() = a.clear()
}
