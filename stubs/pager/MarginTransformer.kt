// Stands in for: androidx.viewpager2 MarginPageTransformer under an app alias.
package pager

typealias MarginTransformer = androidx.viewpager2.widget.MarginPageTransformer
