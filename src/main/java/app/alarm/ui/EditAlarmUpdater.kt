/*
 * Applies updates to an EditAlarmFragment as a plain function of one argument, where kind decides
 * how that argument is read: as animation progress, as a picked date in milliseconds, or not at
 * all for the premium badge. The date picker in AlarmActionClickListener builds kind 1 and feeds
 * it the positive-button selection. Each call writes straight into the fragment's binding or its
 * alarm.
 */
package app.alarm.ui

import android.animation.ArgbEvaluator
import android.view.View
import app.alarm.AnimatorLifecycleObserver
import app.premium.PremiumFeature
import app.premium.PremiumFeatures
import app.util.DimensionUtils
import io.pelsalor.superalarm.fragment.EditAlarmFragment
import java.time.Instant
import java.time.ZoneId

class EditAlarmUpdater(
    val fragment: EditAlarmFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(update: Any?) {
        when(kind)
        {
            0 -> {
                val targetValue = update as AnimatorLifecycleObserver
                fragment.binding?.apply {
                    if(targetValue.progress > 0f && titleView.visibility != View.VISIBLE)
                        titleView.visibility = View.VISIBLE  // Show when animation starts

                    // progress runs from 0 to 1 and is used directly as alpha; at exactly 0 the
                    // title is removed from layout with GONE, and above 0 it is made visible.
                    titleView.alpha = targetValue.progress
                    if(targetValue.progress == 0f)
                        titleView.visibility = View.GONE
                    // Slide from 48dp below up to its final position
                    val startValueY = DimensionUtils.dpToPx(fragment.requireContext(), 48f)
                    val endValueY = 0f
                    // At progress 0.5 the title sits halfway, 24dp below its final place, and at 1
                    // its offset reaches 0.
                    fragment.binding!!.titleView.translationY = startValueY + (endValueY - startValueY) * targetValue.progress // Use translationY for animation

                    val saveButton = fragment.binding!!.okButton
                    val startColor = fragment.lazyDateFormatter.value
                    val endColor = fragment.lazyMissionFormatter.value
                    // The button colour blends from startColor at progress 0 to endColor at 1
                    // through ArgbEvaluator, with each channel mixed by the same fraction.
                    saveButton.setBackgroundColor(
                        ArgbEvaluator().evaluate(targetValue.progress, startColor, endColor) as Int
                    )
                }
            }
            1 -> {
                val selectedTimestamp = update as Long
                fragment.apply {
                    // A specific date and repeat days are not kept together: every repeat checkbox
                    // is unticked and the repeat days are rebuilt before the date is stored.
                    repeatDayViews.forEach { it.isChecked = false }
                    updateRepeatDays()
                    // The selection is UTC midnight, so it is read back in UTC; reading it in a
                    // zone west of UTC would give the previous day.
                    alarm = alarm.copy(specificDate = Instant.ofEpochMilli(selectedTimestamp).atZone(ZoneId.of("UTC")).toLocalDate())
                    updateTimeLabel()
                    updateDateLabel()
                }
            }
            else -> {
                fragment.apply {
                    binding!!.startBinding.premiumIcon.apply {
                        // The premium badge shows only while WAKE_UP_CHECK is not valid.
                        visibility = if (!PremiumFeatures.isValid(PremiumFeature.WAKE_UP_CHECK)) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

}
