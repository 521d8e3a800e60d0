/*
 * Binds alarm rows for a RecyclerView list of AlarmListItem entries. Each row's CountdownPresenter
 * is built with callbacks pointing back at this adapter, then filled in on bind with time, repeat
 * days, skip styling and listeners. The row's countdown runs while the view is attached: it starts
 * on bind and on attach, and stops on detach. Listeners are cleared before the toggle state is
 * written and set again afterwards, so writing the state never triggers a user callback.
 */
package alarms

import android.graphics.Paint
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.alarm.ui.AlarmActionClickListener
import app.alarm.ui.CapturingLambda
import app.alarm.ui.CheckedChangeListener
import app.alarm.ui.IntFunctionReference

import app.mission.barcode.DiffCallback

import bindingutil.DataBindings

import databinding.IncItemAlarmsAdBinding
import databinding.IncItemAlarmsAlarmBinding
import databinding.IncItemAlarmsAlarmBindingImpl

import dimens.Dimensions

import drawables.TextViewDrawables

import alarm.countdown.CountdownPresenter
import alarm.countdown.LongPressListener

import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm

import java.text.DateFormatSymbols
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.time.temporal.ChronoField

import adapter.AdapterBase
import adapter.AdapterConfig
import adapter.ViewHolderBase

import support.AlarmTexts

import themes.ContextUtils

import views.ViewVisibility

/**
 * Rows are compared through ITEM_CALLBACK. Row clicks, long presses and toggle changes go to
 * methods reached through the receiver passed to the function references built in
 * onCreateViewHolder.
 */
abstract class AlarmsAdapter(config: AdapterConfig) : AdapterBase(config) {

    companion object {
        @JvmField
        val ITEM_CALLBACK = DiffCallback(7)
    }

    @JvmField
    var anchor = 0

    // Every item is shown as an alarm row
    override fun getItemViewType(position: Int): Int {
        // The cast throws ClassCastException if the list holds anything other than an
        // AlarmListItem; the result is always type 3.
        getItem(position) as AlarmListItem
        return 3
    }

    /**
     * Binds in a fixed order: detach listeners, set toggle state, fill texts and styling, start
     * the countdown, then reattach listeners.
     */
    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        when (holder) {
            is CountdownPresenter -> {
                val item = getItem(position) as AlarmListItem
                // A CountdownPresenter row needs a non-null alarm; a null one throws here.
                val alarm = item.alarm!!
                val wakeUpCheckTime = item.wakeUpCheckTime
                val binding = holder.binding
                // Listeners are removed first so the toggle update below and recycled holders
                // don't fire the previous alarm's callbacks.
                binding.rowLayout.setOnClickListener(null)
                binding.rowLayout.setOnLongClickListener(null)
                binding.toggle.setOnCheckedChangeListener(null)

                // Store the enabled state in the binding and schedule a rebind
                val bindingImpl = binding as IncItemAlarmsAlarmBindingImpl
                // The toggle shows on when the alarm is enabled or a wake-up check is pending. For
                // example, a disabled alarm with wakeUpCheckTime set still shows as on.
                bindingImpl.checked = alarm.isEnabled || wakeUpCheckTime != null
                // Sets the lowest dirty bit under the binding's lock, so the rebind and the
                // immediate executePendingBindings apply the new checked value before the
                // listeners return.
                synchronized(bindingImpl) {
                    bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 1L
                }
                bindingImpl.requestRebind()
                binding.executePendingBindings()

                binding.detailText.text = AlarmTexts.repeatDaysText(holder.itemView.context, alarm)
                    .replaceFirstChar { it.uppercase() }

                val context = holder.itemView.context
                // The pattern follows the device's 24-hour setting and the app's current locale,
                // while digits use the default locale's decimal style.
                val formatter = DateTimeFormatter.ofPattern(
                    if (DateFormat.is24HourFormat(context)) context.getString(R.string.time_format_24)
                    else context.getString(R.string.time_format_12),
                    ContextUtils.currentLocale(context)
                ).withDecimalStyle(DecimalStyle.ofDefaultLocale())
                binding.timeText.text = alarm.time.format(formatter)

                val amPm = binding.countText
                val is24HourFormat = DateFormat.is24HourFormat(holder.itemView.context)
                amPm.visibility = if (!is24HourFormat) View.VISIBLE else View.GONE
                if (!is24HourFormat) {
                    // AMPM_OF_DAY is 0 before noon and 1 after, and indexes amPmStrings. For
                    // example, 18:30 gives index 1, which is "PM" in English.
                    amPm.text = DateFormatSymbols.getInstance().amPmStrings[alarm.time.get(ChronoField.AMPM_OF_DAY)]
                }

                // A skipped next alarm is drawn in the secondary colour and struck through
                for (view in listOf(binding.timeText, binding.countText)) {
                    val colors = if (alarm.isSkipNext) {
                        ContextUtils.colorStateListFromAttr(view.context, android.R.attr.textColorSecondary)
                    } else {
                        ContextUtils.colorStateListFromAttr(view.context, android.R.attr.textColorPrimary)
                    }
                    view.setTextColor(colors)
                    if (alarm.isSkipNext) {
                        view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        // Only the strike-through bit is cleared, so a recycled row doesn't keep
                        // the strike from a previously skipped alarm while its other paint flags
                        // stay as they were.
                        view.paintFlags = view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                }

                if (alarm.isSkipHolidays) {
                    val repeatDays = binding.detailText
                    val size = Dimensions.dpToPx(repeatDays.context, 12.0f)
                    TextViewDrawables.setStartDrawable(
                        repeatDays,
                        R.drawable.ic_solid_beach,
                        size,
                        Dimensions.dpToPx(repeatDays.context, 4.0f),
                        true
                    )
                } else {
                    // Clearing the drawables stops a recycled row from showing the holiday icon of
                    // an earlier alarm.
                    binding.detailText.setCompoundDrawables(null, null, null, null)
                }

                // The start icon is shown when the alarm has missions or a non-blank name.
                ViewVisibility.showIf(
                    binding.startIcon,
                    alarm.hasMissions || alarm.name.isNotBlank(),
                    CapturingLambda(6, binding, alarm)
                )
                // Also restarted in onViewAttachedToWindow, since detaching stops and discards the
                // countdown.
                holder.startCountdown(alarm, wakeUpCheckTime)
                binding.rowLayout.setOnClickListener(AlarmActionClickListener(19, holder, alarm))
                binding.rowLayout.setOnLongClickListener(LongPressListener(holder))
                binding.toggle.setOnCheckedChangeListener(CheckedChangeListener(1, holder, alarm))
            }
            is AdViewHolder -> {
                // Ad rows show the native ad view but hide its icon.
                holder.binding.nativeAdView.visibility = View.VISIBLE
                holder.binding.adIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Only view types 3 and 4 are accepted; any other type throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        val context = parent.context

        return when (viewType) {
            3 -> {
                val layoutInflater = LayoutInflater.from(context)
                val binding = DataBindings.inflate(layoutInflater, R.layout.inc_item_alarms_alarm, parent, false) as IncItemAlarmsAlarmBinding
                // The callbacks are bound references on this adapter. The click and toggle
                // references cast their receiver to AlarmsFragmentAdapter when invoked, so the
                // runtime adapter must be of that type. The last callback lets the presenter call
                // notifyItemChanged.
                CountdownPresenter(
                    binding,
                    OnClickAlarmReference(2, this, AlarmsAdapter::class.java, "onClickAlarm",
                        "onClickAlarm(Landroid/view/View;Lio/pelsalor/superalarm/data/Alarm;)V", 0),
                    IntFunctionReference(1, this, AlarmsAdapter::class.java, "onLongClickAlarm",
                        "onLongClickAlarm(I)V", 0, 3),
                    OnEnabledChangeAlarmReference(3, this, AlarmsAdapter::class.java, "onEnabledChangeAlarm",
                        "onEnabledChangeAlarm(Landroid/view/View;Lio/pelsalor/superalarm/data/Alarm;Z)V", 0),
                    IntFunctionReference(1, this, AlarmsAdapter::class.java, "notifyItemChanged",
                        "notifyItemChanged(I)V", 0, 4)
                )
            }
            4 -> {
                val layoutInflater = LayoutInflater.from(context)
                val binding = DataBindings.inflate(layoutInflater, R.layout.inc_item_alarms_ad, parent, false) as IncItemAlarmsAdBinding
                AdViewHolder(this, binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolderBase) {
        if (holder is CountdownPresenter) {
            // -1 is RecyclerView's NO_POSITION. A holder with no current position is skipped so
            // getItem isn't called with an invalid index.
            val position = holder.bindingAdapterPosition
            if (position != -1) {
                val item = getItem(position) as AlarmListItem
                holder.startCountdown(item.alarm!!, item.wakeUpCheckTime)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolderBase) {
        if (holder is CountdownPresenter) {
            // The countdown is dropped so a detached row doesn't keep ticking; attach builds a new
            // one.
            holder.countdown?.stop()
            holder.countdown = null
        }
    }

    fun getAlarm(position: Int): Alarm? {
        // Returns null for an out-of-range position instead of throwing, and also when the item
        // has no alarm.
        val item = currentList.getOrNull(position) as AlarmListItem?
        return item?.alarm
    }
}
