// Shim: t5.y0_2 is RecyclerView.LayoutParams.
package t5

typealias y0_2 = androidx.recyclerview.widget.RecyclerView.LayoutParams
