// Stands in for: androidx.recyclerview DefaultItemAnimator under an app alias.
package recycler

typealias DefaultAnimator = androidx.recyclerview.widget.DefaultItemAnimator
