/*
 * Forwards an activity result to a ViewModelLazy according to kind. Kind 0 takes a Boolean result
 * and either proceeds or reveals a layout. Any other kind ignores the result and proceeds only
 * when CompatUtils.isEnabledFor accepts the host fragment's context.
 */
package app.callbacks

import activityresult.ResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import compat.CompatUtils
import fragments.AdFragment
import pool.IncludedLayoutBinding
import viewmodel.ViewModelLazy

class CallbackDispatcher(val holder: ViewModelLazy, val kind: Int) : ResultCallback {

    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val granted = result as Boolean
                if (granted) {
                    holder.proceed()
                } else {
                    // On a false result the included layout's root is made visible (0 is
                    // View.VISIBLE), and proceed is not called.
                    val binding = holder.content as IncludedLayoutBinding?
                    (binding!!.root as ConstraintLayout).visibility = 0
                }
            }
            else -> {
                if (CompatUtils.isEnabledFor((holder.host as AdFragment).requireHostContext())) {
                    holder.proceed()
                }
            }
        }
    }
}
