// Stand-in for a library-internal view state that keeps the animator it is running.
package permission

import android.animation.Animator

interface BatteryPermissionBinding {
    var runningAnimator: Animator?
}
