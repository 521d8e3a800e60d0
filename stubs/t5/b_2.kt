// Shim for DiffUtil.ItemCallback under its obfuscated name: b() areItemsTheSame, a() areContentsTheSame.
package t5

import androidx.recyclerview.widget.DiffUtil

abstract class b_2<T> : DiffUtil.ItemCallback<T & Any>() {
    abstract fun b(oldItem: T & Any, newItem: T & Any): Boolean

    abstract fun a(oldItem: T & Any, newItem: T & Any): Boolean

    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = b(oldItem, newItem)

    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = a(oldItem, newItem)
}
