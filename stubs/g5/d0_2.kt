// Shim: g5.d0_2 is androidx.navigation.NavDestination.
package g5

typealias d0_2 = androidx.navigation.NavDestination
