package adapter

import androidx.recyclerview.widget.DiffUtil

/** How an AdapterBase list tells items and their contents apart. */
class AdapterConfig(@JvmField val callback: DiffUtil.ItemCallback<Any>)
