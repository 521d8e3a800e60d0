/*
 * Handles swipe-left deletion for RecyclerView lists in five fragments, with the behaviour chosen
 * by a mode fixed at construction. getSwipeDirs decides which rows may move. onSwiped turns the
 * adapter position into that fragment's item and hands it to the fragment's delete, confirm or
 * leave call. onChildDraw paints a fading trash icon behind the row and vibrates when the drag
 * crosses the threshold. In mode 0, rows for which isSwipeable is true are held back: they slide
 * at most a tenth of the width and open a dialog once on release.
 */
package app.alarm.ui

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.util.vibrate
import io.pelsalor.lib.mission.fragment.barcode.MissionBarcodeConfigFragment
import io.pelsalor.lib.mission.fragment.typing.MissionTypingConfigFragment
import io.pelsalor.lib.sc.fragment.ChatsFragment
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.fragment.AlarmsFragment
import io.pelsalor.superalarm.fragment.SelectMissionFragment
import kotlinx.coroutines.launch

/**
 * Each public constructor sets mode (alarms 0, missions 1, barcodes 2, typing 3, chats 4), and
 * every when block casts fragment to match it.
 */
class SwipeActionCallback private constructor(context: Context, private val mode: Int, private val fragment: Fragment) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    constructor(fragment: ChatsFragment, context: Context) : this(context, 4, fragment)

    constructor(fragment: SelectMissionFragment, context: Context) : this(context, 1, fragment)

    constructor(fragment: MissionBarcodeConfigFragment, context: Context) : this(context, 2, fragment)

    constructor(fragment: MissionTypingConfigFragment, context: Context) : this(context, 3, fragment)

    constructor(fragment: AlarmsFragment, context: Context) : this(context, 0, fragment)

    private val backgroundColor = context.getColor(R.color.ds_red_500)
    private val iconColor = context.getColor(R.color.ds_gray_50)

    /**
     * Bounds start at the origin, so onChildDraw positions the icon by translating the canvas.
     */
    private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ds_ic_solid_trash)!!
        .apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            setTint(iconColor)
        }
    /**
     * Holds the previous frame's dX during an active drag so threshold crossings can be detected,
     * and is reset to 0 once the finger lifts.
     */
    private var lastDx: Float = 0f
    /**
     * Makes the release reaction fire only once; it is cleared again while the user is dragging.
     */
    private var hasTriggered = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // A holder that is no longer bound has no position, so nothing is deleted.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // Held rows are not acted on, even if a swipe completes.
        if (isSwipeable(viewHolder)) {
            return
        }
        when (mode) {
            0 -> {
                (fragment as AlarmsFragment).alarmListAdapter.getAlarm(position)?.let {
                    fragment.deleteAlarm(it)
                }
            }
            1 -> {
                ((fragment as SelectMissionFragment).adapter.currentList.getOrNull(position) as app.alarms.MissionItem?)?.mission?.let {
                    fragment.deleteMission(it)
                }
            }
            2 -> {
                ((fragment as MissionBarcodeConfigFragment).adapter.currentList.getOrNull(position) as app.mission.barcode.BarcodeListItem?)?.barcode?.let {
                    fragment.confirmDeleteBarcode(it)
                }
            }
            3 -> {
                (fragment as MissionTypingConfigFragment).sentenceAdapter.currentList[position].let { it.sentence?.let {
                    fragment.confirmDeleteSentence(it)
                }}
            }
            else -> {
                (fragment as ChatsFragment).adapter.currentList[position].chat.key?.let { chatId ->
                    fragment.lifecycleScope.launch {
                        fragment.leaveChat(chatId)
                    }
                }
            }
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (isSwipeable(viewHolder)) {
            // Locked items only move a little and react once when released
            val limitedDx = dX.coerceIn(-recyclerView.width * 0.1f, 0F)
            if (isCurrentlyActive) {
                hasTriggered = false
            } else if (!hasTriggered && limitedDx > -1f) {
                when (mode) {
                    0 -> {
                        WakeUpCheckWaitingFragment().show((fragment as AlarmsFragment).parentFragmentManager, null)
                    }
                }
                hasTriggered = true
            }
            super.onChildDraw(c, recyclerView, viewHolder, limitedDx, dY, actionState, isCurrentlyActive)
            return
        }
        val itemView = viewHolder.itemView
        // Normal rows use a 0.2 threshold, so a 1000 px list needs a 200 px swipe.
        val swipeWidth = recyclerView.width * getSwipeThreshold(viewHolder)
        val swipeAmount = -dX
        val isFullSwiped = swipeAmount >= swipeWidth
        val iconColor = if (isFullSwiped) backgroundColor else iconColor
        deleteIcon.setTint(iconColor)
        if (isCurrentlyActive) {
            val swipeAmountLast = -lastDx
            // Haptic feedback whenever the swipe crosses the threshold in either direction
            if ((swipeAmountLast < swipeWidth && swipeAmount >= swipeWidth) ||
                (swipeAmountLast >= swipeWidth && swipeAmount < swipeWidth)) {
                recyclerView.context.vibrate(20L)
            }
            lastDx = dX
        } else {
            lastDx = 0f
        }
        // For example, 100 px of a 200 px threshold gives 0.5, which is alpha 127 while dragging.
        var alphaFactor = swipeAmount / swipeWidth
        if (alphaFactor > 1) alphaFactor = 1F
        val alpha = if (isCurrentlyActive) {
            (255 * alphaFactor).toInt()
        } else if (swipeAmount > 50) {
            (deleteIcon.alpha - 25).coerceAtLeast(0)
        } else 0
        deleteIcon.alpha = alpha
        // Saving and restoring keeps the icon's translation from affecting the row that super
        // draws.
        val saveCount = c.save()
        c.translate(0f, 0f)
        try {
            // Below the threshold, swipeWidth * alphaFactor equals the swiped distance, so the
            // icon stays centred in the revealed gap; past it, the icon stops at the middle of the
            // threshold strip.
            val iconX = itemView.right - swipeWidth * alphaFactor / 2 - deleteIcon.intrinsicWidth / 2f
            val iconY = (itemView.top + itemView.bottom - deleteIcon.intrinsicHeight) / 2f
            c.translate(iconX, iconY)
            deleteIcon.draw(c)
        } finally {
            c.restoreToCount(saveCount)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only rows of the expected view type may be swiped
        val swipeable = when (mode) {
            0 -> viewHolder.itemViewType == 3
            // In mode 1, missionsOn must also be exactly true; null or false blocks swiping.
            1 -> viewHolder.itemViewType == 2 && (fragment as SelectMissionFragment).missionsOn.value == true
            2, 3 -> viewHolder.itemViewType == 2
            else -> viewHolder.itemViewType == 1
        }
        // Returning 0 makes this holder unswipeable.
        return if (swipeable) super.getSwipeDirs(recyclerView, viewHolder) else 0
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // A threshold of 1f needs a full-width swipe, which held rows cannot reach while their dx
        // is limited to 10%.
        return if (isSwipeable(viewHolder)) 1f else 0.2f
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        // Zero lets a fling of any speed in the swipe direction complete the swipe regardless of
        // distance; onSwiped still skips held rows.
        return 0f
    }

    /**
     * True only in mode 0 when the alarm at this position exists and isAlarmWakingUp reports true;
     * every other mode gives false.
     */
    private fun isSwipeable(viewHolder: RecyclerView.ViewHolder) =
        when (mode) {
            0 -> (fragment as AlarmsFragment).alarmListAdapter.getAlarm(viewHolder.bindingAdapterPosition)
                    ?.let { AlarmsFragment.isAlarmWakingUp(it) } == true
            else -> false
        }

}
