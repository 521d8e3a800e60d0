// Stands in for androidx.recyclerview.widget.RecyclerView.ItemDecoration.
package t5

typealias v0_2 = androidx.recyclerview.widget.RecyclerView.ItemDecoration
