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
    constructor(callback: DiffUtil.ItemCallback<T>) : super(callback)

    @Suppress("UNCHECKED_CAST")
    constructor(config: AdapterConfig) : super(config as AsyncDifferConfig<T>)
}
