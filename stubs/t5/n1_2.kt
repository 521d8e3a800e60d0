// Stands in for: androidx.recyclerview RecyclerView.ViewHolder under its obfuscated name.
package t5

typealias n1_2 = androidx.recyclerview.widget.RecyclerView.ViewHolder
