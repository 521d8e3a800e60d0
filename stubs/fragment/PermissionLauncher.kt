// Stands in for androidx.activity.result.ActivityResultLauncher (input a permission name or an Intent).
package fragment

typealias PermissionLauncher = androidx.activity.result.ActivityResultLauncher<Any>
