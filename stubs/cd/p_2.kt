// Stand-in for a Material internal that fades a view (d = the view).
package cd

import android.view.View

abstract class p_2 {
    abstract val d: View
}
