// Stands in for: androidx.recyclerview ItemTouchHelper under an app alias.
package recycler

typealias TouchHelper = androidx.recyclerview.widget.ItemTouchHelper
