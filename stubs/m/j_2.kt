// Stand-in for AppCompat's MenuBuilder.Callback: s() is onMenuItemSelected, g() onMenuModeChange.
package m

import android.view.MenuItem

interface j_2 {
    fun s(menu: l_2, item: MenuItem): Boolean
    fun g(menu: l_2)
}
