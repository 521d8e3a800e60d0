/*
 * Runs one of three actions on an AlarmFragment, picked by type, and always returns Unit. Type 0
 * shows or hides the ad banner based on membership, type 1 binds the banner, and any other type
 * works out whether the snooze section is expanded from a snooze count passed in as data.
 */
package app.alarm.ui

import yj.CacheRequest
import yj.MembershipCache
import app.util.ViewBindings
import io.pelsalor.superalarm.fragment.AlarmFragment

class AlarmFragmentAction(val fragment: AlarmFragment, val type: Int) : (Any?) -> Any {
    override fun invoke(data: Any?): Any {
        when (type) {
            0 -> {
                val hasAdFree = MembershipCache.isValid(CacheRequest.AD_FREE)
                // The banner should show only when AD_FREE membership is not valid; the type-1
                // action handed over here is the one that binds the ad.
                ViewBindings.visibleRun(fragment.binding!!.adBanner, !hasAdFree, AlarmFragmentAction(fragment, 1))
            }
            1 -> {
                // Load the banner only once
                if (!fragment.handled.getAndSet(true)) {
                    fragment.binding!!.adBanner.bindAd(
                        fragment.viewLifecycleOwner,
                        "YOUR_ADMOB_BANNER_AD_UNIT_ID", fragment.binding!!.noticeIcon,
                        AlarmArgSupplier(fragment, 0)
                    )
                }
            }
            else -> {
                val count = data as Int?
                val binding = fragment.binding!!
                // Only this branch reads data, and a null count throws here.
                val snoozeCount = count!!
                val alarm = fragment.alarm
                // With snooze on and a repeat count of 3, counts 0 to 2 expand the section and 3
                // collapses it; a repeat count of -1 passes whatever the count is.
                binding.expanded = alarm.isSnoozeOn &&
                        (alarm.snoozeRepeatCount == -1 || alarm.snoozeRepeatCount > snoozeCount)
                binding.B0()
            }
        }
        return Unit
    }
}
