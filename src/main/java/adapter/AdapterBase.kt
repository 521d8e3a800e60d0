package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

/**
 * A diffing list adapter. Java subclasses give the view type, holder creation and binding of each
 * position through getViewType, createHolder and bindHolder; Kotlin ones may override the
 * RecyclerView methods directly.
 */
abstract class AdapterBase(config: AdapterConfig) : ListAdapter<Any, ViewHolderBase>(config.callback) {
    open fun getViewType(position: Int): Int = 0
    open fun createHolder(parent: ViewGroup, viewType: Int): ViewHolderBase = throw IllegalArgumentException("Invalid view type")
    open fun bindHolder(holder: ViewHolderBase, position: Int) {}

    override fun getItemViewType(position: Int) = getViewType(position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createHolder(parent, viewType)
    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) = bindHolder(holder, position)
}
