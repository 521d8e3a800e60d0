// Stands in for: androidx.activity ActivityResultContracts.RequestPermission, under the weather tab's name.
package app.contract

typealias PermissionRequestContract = contracts.PermissionRequestContract
