// Shim: the renamed code reads a NavDestination's id as Y (androidx.navigation.NavDestination.id).
package di

import androidx.navigation.NavDestination

val NavDestination.Y: Int get() = id
