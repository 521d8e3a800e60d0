// Stands in for androidx.activity.result.ActivityResultLauncher of an Intent.
package t2

typealias ResultLauncher = androidx.activity.result.ActivityResultLauncher<android.content.Intent>
