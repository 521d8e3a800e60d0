// Shim: the renamed code calls two androidx.appcompat.app.ActionBar methods as G() and J().
package di

import androidx.appcompat.app.ActionBar

/** ActionBar.setDisplayHomeAsUpEnabled. */
fun ActionBar.G(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)

/** ActionBar.setDisplayShowTitleEnabled(true). */
fun ActionBar.J() = setDisplayShowTitleEnabled(true)
