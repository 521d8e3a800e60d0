package f

/** The permission / settings-page result contract (kind 1 asks a permission, 2 starts an Intent). */
typealias PermissionRequestContract<I, O> = contract.PermissionRequestContract<I, O>
