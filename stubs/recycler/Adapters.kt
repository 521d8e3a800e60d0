// Shims for RecyclerView's ListAdapter, AsyncDifferConfig and ViewHolder under the names the
// app's adapters use.
package recycler

import android.view.View
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

typealias AdapterConfig = AsyncDifferConfig<*>

open class ViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView)

abstract class AdapterBase<T, VH : RecyclerView.ViewHolder> : ListAdapter<T, VH> {
    // A callback over a supertype (one DiffCallback serves several lists) compares these items too.
    @Suppress("UNCHECKED_CAST")
    constructor(callback: DiffUtil.ItemCallback<in T>) : super(callback as DiffUtil.ItemCallback<T>)

    @Suppress("UNCHECKED_CAST")
    constructor(config: AdapterConfig) : super(config as AsyncDifferConfig<T>)
}
