// Stands in for RecyclerView.AdapterDataObserver under its obfuscated name.
package observer

typealias DataObserver = androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
