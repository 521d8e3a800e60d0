// Stands in for androidx.recyclerview.widget.RecyclerView.State.
package t5

typealias k1_2 = androidx.recyclerview.widget.RecyclerView.State
