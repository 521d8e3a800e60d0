// Stands in for: Material Snackbar under an app alias.
package snackbar

typealias SnackMessage = com.google.android.material.snackbar.Snackbar
