/*
 * Handles gestures for several unrelated widgets, picking the behaviour by kind and casting target
 * to the matching type: 0 drag-toggles days in a RepeatDaysLayout, 1 scrolls, taps and flings a
 * TimePickerView, 2 forwards long presses from a LongPressHost, 3 consumes double taps, and 4
 * tilts a membership card. Any other kind falls back to the default listener. For the day row,
 * onDown snapshots the checked days into dayOptions and selectedDays, and onScroll flips days
 * relative to that snapshot, so onDown must run first in each gesture. For the picker, onDown
 * stops any fling and records downOffset before later callbacks move scrollOffset.
 */
package app.alarm.ui2

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ToggleButton
import gesture.LongPressHost
import io.pelsalor.lib.premium.fragment.MembershipStatusFragment
import io.pelsalor.lib.premium.widget.MembershipCardLayout
import io.pelsalor.superalarm.widget.RepeatDaysLayout
import io.pelsalor.superalarm.widget.TimePickerView
import listeners.CenterItemClickListenerImpl
import kotlin.math.abs

/**
 * A target whose type does not match its kind fails with a ClassCastException at the first cast.
 */
class MultiTargetGestureListener(val target: Any, val kind: Int) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onDown(event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val repeatButton = target as RepeatDaysLayout

                val checkedDays = mutableSetOf<Int>()
                for (i in 0 until repeatButton.childCount) {
                    val child = repeatButton.getChildAt(i)
                    if (child is ToggleButton && child.isChecked) {
                        checkedDays.add(child.id)
                    }
                }
                // dayOptions keeps the touch-down state for the whole gesture, while selectedDays
                // tracks the state onScroll has applied so far.
                val selected = checkedDays.toSet()
                repeatButton.dayOptions = selected
                repeatButton.selectedDays = selected
                return true
            }
            1 -> {
                val picker = target as TimePickerView
                picker.downOffset = picker.scrollOffset
                picker.touching = true
                // Stopping the scroller lets the finger take over from a running fling or settle
                // animation.
                picker.scroller.forceFinished(true)
                picker.postInvalidateOnAnimation()
                return true
            }
            4 -> {
                val fragment = target as MembershipStatusFragment
                // This flag gates tilting in onScroll, so the card only tilts after a touch-down
                // has been seen.
                fragment.isAdsSwitchSyncing = true
                return true
            }
            else -> return super.onDown(event)
        }
    }

    override fun onScroll(event: MotionEvent?, event1: MotionEvent, distX: Float, distY: Float): Boolean {
        when (kind) {
            0 -> {
                val repeatButton = target as RepeatDaysLayout
                val button = repeatButton.bounds
                // A move counts as horizontal when |distX| >= |distY|; with no first event it is
                // never horizontal, and the method returns false so the touch is not consumed.
                val isHorizontal = event != null && !(abs(distX) < abs(distY))
                if (isHorizontal) {
                    // The swipe span is taken from start to current position regardless of
                    // direction, e.g. a start at rawX 300 and current at 120 gives 120..300.
                    val startRawX = minOf(event!!.rawX, event1.rawX).toInt()
                    val endRawX = maxOf(event.rawX, event1.rawX).toInt()
                    
                    val overlappingDays = mutableSetOf<Int>()
                    for (i in 0 until repeatButton.childCount) {
                        val child = repeatButton.getChildAt(i) as? ToggleButton
                        if (child != null) {
                            child.getGlobalVisibleRect(button)
                            // The layout's bounds Rect is reused as scratch space; a day counts if
                            // its visible rect touches the span at all, edges included.
                            if (button.left <= endRawX && button.right >= startRawX) {
                                overlappingDays.add(child.id)
                            }
                        }
                    }
                    
                    // days crossed by the swipe flip relative to their state at touch-down
                    val selected = repeatButton.dayOptions - overlappingDays
                    // This is the symmetric difference: with dayOptions {1,2} and crossed days
                    // {2,3}, selected is {1} and newlySelected is {1,3}.
                    val newlySelected = selected + (overlappingDays - repeatButton.dayOptions)
                    
                    // Checked states are rewritten only when the result differs from the last
                    // applied set, so repeated scroll events over the same span change nothing.
                    if (repeatButton.selectedDays != newlySelected) {
                        repeatButton.selectedDays = newlySelected
                        for (i in 0 until repeatButton.childCount) {
                            val child = repeatButton.getChildAt(i)
                            if (child is ToggleButton) {
                                child.isChecked = newlySelected.contains(child.id)
                            }
                        }
                    }
                    // Stops the parent from intercepting the rest of this horizontal drag.
                    repeatButton.parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
                // Only reached when isHorizontal is false, so vertical drags go unconsumed.
                return isHorizontal
            }
            1 -> {
                val picker = target as TimePickerView
                picker.isScrolling = true
                // distY is positive when the finger moves up, which raises scrollOffset.
                picker.scrollToOffset(picker.scrollOffset + distY, false)
                return true
            }
            4 -> {
                val fragment = target as MembershipStatusFragment
                if (fragment.isAdsSwitchSyncing) {
                    val binding = fragment.binding!!
                    val cardLayout = binding.card as MembershipCardLayout
                    val binding2 = fragment.binding!!
                    val cardLayout2 = binding2.card as MembershipCardLayout
                    // The card tilts 0.025 degrees per pixel, clamped to ±4: a 40 px drag with
                    // distY 40 lowers rotationX by 1.0.
                    cardLayout.rotationX = (cardLayout2.rotationX - distY * 0.025f).coerceIn(-4.0f, 4.0f)
                    val binding3 = fragment.binding!!
                    val cardLayout3 = binding3.card as MembershipCardLayout
                    val binding4 = fragment.binding!!
                    val cardLayout4 = binding4.card as MembershipCardLayout
                    // Horizontal movement is added to rotationY with the same factor and clamp.
                    cardLayout3.rotationY = (distX * 0.025f + cardLayout4.rotationY).coerceIn(-4.0f, 4.0f)
                }
                return true
            }
            else -> return super.onScroll(event, event1, distX, distY)
        }
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                // Raw screen coordinates are compared against each day's global visible rect; only
                // the first day containing the tap is toggled.
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                val repeatButton = target as RepeatDaysLayout
                for (i in 0 until repeatButton.childCount) {
                    val child = repeatButton.getChildAt(i)
                    if (child is ToggleButton) {
                        val bounds = repeatButton.bounds
                        child.getGlobalVisibleRect(bounds)
                        if (bounds.contains(x, y)) {
                            child.isChecked = !child.isChecked
                            break
                        }
                    }
                }
                return true
            }
            1 -> {
                val picker = target as TimePickerView
                picker.isScrolling = false
                // Compares the tap with the centre row: with height 300 and itemHeight 60, y < 120
                // gives -1, y > 180 gives 1, and 120..180 gives 0.
                val direction = if (event.y < (picker.height - picker.itemHeight) / 2.0f) {
                    -1
                } else if (event.y > (picker.height + picker.itemHeight) / 2.0f) {
                    1
                } else {
                    0
                }
                // The centre-item callback fires only for a tap on the centre row while the offset
                // rests exactly on an item boundary.
                if (picker.scrollOffset % picker.itemHeight == 0.0f && direction == 0) {
                    (picker.onCenterItemClickListener as CenterItemClickListenerImpl?)?.onCenterItemClick()
                }
                val nextIndex = picker.currentIndex + direction
                // A finite picker clamps the target to 0..items.size-1, while an infinite one
                // passes the index through unchanged.
                picker.scrollToOffset(
                    (if (!picker.infinityScroll) nextIndex.coerceIn(0, picker.items.size - 1) else nextIndex) * picker.itemHeight,
                    true
                )
                return true
            }
            else -> return super.onSingleTapUp(event)
        }
    }

    override fun onFling(event1: MotionEvent?, event2: MotionEvent, velX: Float, velY: Float): Boolean {
        when (kind) {
            1 -> {
                val picker = target as TimePickerView
                picker.isScrolling = false
                // Velocity is negated to match onScroll, where upward finger movement raises the
                // offset.
                TimePickerView.fling(picker, -velY.toInt())
                return true
            }
            2 -> {
                target as LongPressHost
                // The cast checks the target type, and the fling is reported as not consumed.
                return false
            }
            else -> return super.onFling(event1, event2, velX, velY)
        }
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        when (kind) {
            3 -> {
                // Double taps for kind 3 are consumed without further action.
                event.x
                event.y
                return true
            }
            else -> return super.onDoubleTap(event)
        }
    }

    override fun onLongPress(event: MotionEvent) {
        when (kind) {
            2 -> {
                val host = target as LongPressHost
                // Forwards the press to the host's long-click listener with its view; nothing
                // happens when no listener is set.
                host.longClickListener?.onLongClick(host.view)
            }
            else -> super.onLongPress(event)
        }
    }
}
