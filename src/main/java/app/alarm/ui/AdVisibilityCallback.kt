/*
 * Shows or hides the snooze screen's ad banner and binds its ad, using two modes chosen by which
 * constructor is called. A kind-0 instance checks the ad-free premium feature. It then gives
 * visibleRun a new kind-1 instance that shares the same flag and fragment. A kind-1 instance binds
 * the banner only if the shared AtomicBoolean was still false, so every callback built from one
 * flag binds at most once.
 */
package app.alarm.ui

import extensions.visibleRun
import io.pelsalor.superalarm.fragment.AlarmSnoozeFragment
import premium.PremiumFeature
import premium.PremiumManager
import java.util.concurrent.atomic.AtomicBoolean

// Kind 0 reacts to membership changes, kind 1 loads the banner once it is shown.
class AdVisibilityCallback : (Any?) -> Unit {

    val kind: Int
    val flag: AtomicBoolean
    val fragment: AlarmSnoozeFragment

    /**
     * The two constructors differ only in parameter order: fragment first gives kind 0, and flag
     * first gives kind 1.
     */
    constructor(
        fragment: AlarmSnoozeFragment,
        flag: AtomicBoolean
    ) : super() {
        this.kind = 0
        this.fragment = fragment
        this.flag = flag
    }

    constructor(
        flag: AtomicBoolean,
        fragment: AlarmSnoozeFragment
    ) : super() {
        this.kind = 1
        this.flag = flag
        this.fragment = fragment
    }

    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> {
                val hasAdFree = PremiumManager.hasFeature(PremiumFeature.AD_FREE)
                // The kind-1 callback is built from this.flag, so repeated membership changes
                // still share one bind-once guard.
                this.fragment.binding!!.adBanner.visibleRun(!hasAdFree, AdVisibilityCallback(this.flag, this.fragment))
            }
            else -> {
                // getAndSet returns the old value, so only the first call that finds the flag
                // false binds the ad; later calls see true and do nothing.
                if (!this.flag.getAndSet(true)) {
                    this.fragment.binding!!.adBanner.run {
                        bindAd(
                            this@AdVisibilityCallback.fragment.requireActivity(),
                            "YOUR_ADMOB_AD_UNIT_ID_3",
                            this@AdVisibilityCallback.fragment.binding!!.icon,
                            FragmentArgLambda(this@AdVisibilityCallback.fragment, 3)
                        )
                    }
                }
            }
        }
    }
}
