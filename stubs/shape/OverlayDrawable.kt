// Shim: the label drawable kept in a view overlay is Material's shape drawable.
package shape

typealias OverlayDrawable = com.google.android.material.shape.MaterialShapeDrawable
