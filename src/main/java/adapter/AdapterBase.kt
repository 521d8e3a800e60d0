package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

/**
 * A diffing list adapter whose subclasses (written in Java) give the view type, holder creation
 * and binding of each position.
 */
abstract class AdapterBase(config: AdapterConfig) : ListAdapter<Any, ViewHolderBase>(config.callback) {
    abstract fun getViewType(position: Int): Int
    abstract fun createHolder(parent: ViewGroup, viewType: Int): ViewHolderBase
    abstract fun bindHolder(holder: ViewHolderBase, position: Int)

    final override fun getItemViewType(position: Int) = getViewType(position)
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createHolder(parent, viewType)
    final override fun onBindViewHolder(holder: ViewHolderBase, position: Int) = bindHolder(holder, position)
}
