// Stands in for: androidx.navigation NavOptions.Builder with the app's default transitions.
package navigation

import androidx.navigation.NavOptions

fun defaultNavOptions(): NavOptions.Builder = NavOptions.Builder()
    .setEnterAnim(android.R.anim.fade_in)
    .setExitAnim(android.R.anim.fade_out)
    .setPopEnterAnim(android.R.anim.fade_in)
    .setPopExitAnim(android.R.anim.fade_out)
