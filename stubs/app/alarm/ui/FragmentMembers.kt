// Stand-in for obfuscated androidx Fragment/ComponentActivity member names used by app.alarm.ui lambdas.
package app.alarm.ui

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

internal fun Fragment.W() = requireActivity()
internal fun Fragment.X() = requireArguments()
internal fun Fragment.Y() = requireContext()
internal fun ComponentActivity.f() = viewModelStore
internal fun ComponentActivity.d() = defaultViewModelCreationExtras
internal fun ComponentActivity.c() = defaultViewModelProviderFactory
