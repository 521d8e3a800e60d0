/*
 * A ViewPager2 page-change callback whose mode is fixed by its constructor. In fan-out mode it
 * relays each event to the callbacks list. In fragment mode it reacts only to page selection: it
 * sets the current shake's shaker to the one at the selected position, then restarts the
 * animation. In fan-out mode, adding or removing callbacks during a dispatch is rethrown as
 * IllegalStateException.
 */
package app.mission.ui

import androidx.viewpager2.widget.ViewPager2
import io.pelsalor.lib.mission.fragment.MissionShakeConfigFragment
import util.MissionUtils
import java.util.ArrayList
import java.util.ConcurrentModificationException

// type 1 forwards every event to the registered callbacks, type 0 applies the selected shaker to the fragment
class ShakeCallbackDispatcher private constructor(
    private val type: Int,
    private val fragment: MissionShakeConfigFragment?,
) : ViewPager2.OnPageChangeCallback() {
    /**
     * Relay targets, read only when type is 1.
     */
    private val callbacks: ArrayList<ViewPager2.OnPageChangeCallback> = ArrayList(3)

    /**
     * The no-argument form builds the fan-out dispatcher, which has no fragment.
     */
    constructor() : this(1, null)

    constructor(fragment: MissionShakeConfigFragment) : this(0, fragment)

    override fun onPageScrollStateChanged(state: Int) {
        try {
            when (type) {
                // In fragment mode, scroll-state changes are ignored.
                1 -> callbacks.forEach { it.onPageScrollStateChanged(state) }
                else -> {}
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        try {
            when (type) {
                1 -> callbacks.forEach { it.onPageScrolled(position, positionOffset, positionOffsetPixels) }
                else -> {}
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
    }

    override fun onPageSelected(position: Int) {
        when (type) {
            0 -> {
                fragment?.let {
                    it.shake.value?.let { shake ->
                        it.mutableShake.value = shake.copy(shaker = MissionUtils.shakers[position].id)
                    }
                    it.startAnimation()
                }
            }
            else -> try {
                callbacks.forEach { it.onPageSelected(position) }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }
}
