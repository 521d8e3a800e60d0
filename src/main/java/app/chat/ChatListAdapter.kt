/*
 * Abstract list adapter that shows each ChatItem as one row of the chat list, using a single view
 * type. onCreateViewHolder inflates the row, checks its four required child views in a fixed order
 * and wraps them in a positional binding. onBindViewHolder reads that binding back by position to
 * fill in the absolute and relative update times, the last message, the new-message indicator, a
 * click listener and the text colours. The relative text comes from the adapter's
 * relativeFormatter, reached through the holder's adapter. Row diffing uses the shared companion
 * diffCallback.
 */
package app.chat

import app.alarm.ui.AlarmActionClickListener
import app.mission.barcode.DiffCallback

import android.icu.text.RelativeDateTimeFormatter
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.textview.MaterialTextView

import holders.MultiViewBinding
import io.pelsalor.superalarm.R

import relativetime.RelativeFormatterHolder

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

import recycler.AdapterBase
import recycler.ViewHolderBase
import util.UiUtils
import viewlookup.ViewFinder

abstract class ChatListAdapter : AdapterBase<ChatItem, ViewHolderBase>(diffCallback) {
    // Every chat item uses the single chat row layout.
    override fun getItemViewType(position: Int): Int = getItem(position)!!.run {

             // Must match the only type onCreateViewHolder accepts; any other value makes it throw
             // IllegalArgumentException.
             1
            }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        if (viewType != 1) {
            throw IllegalArgumentException("Invalid view type")
        }
        val view = com.google.android.gms.internal.ads.b_2.c(parent, R.layout.item_sc_chat, parent, false)
        // missingId is moved to each id just before that view is looked up, so when a lookup
        // returns null the exception below names the first view the layout lacks; for example, a
        // layout without last_updated_relative reports that id.
        var missingId = R.id.last_updated_date
        val lastUpdatedDate = ViewFinder.findView(R.id.last_updated_date, view) as MaterialTextView?
        if (lastUpdatedDate != null) {
            missingId = R.id.last_updated_relative
            val lastUpdatedRelative = ViewFinder.findView(R.id.last_updated_relative, view) as MaterialTextView?
            if (lastUpdatedRelative != null) {
                missingId = R.id.new_message_indicator
                val newMessageIndicator = ViewFinder.findView(R.id.new_message_indicator, view) as ImageFilterView?
                if (newMessageIndicator != null) {
                    missingId = R.id.text
                    val text = ViewFinder.findView(R.id.text, view) as MaterialTextView?
                    if (text != null) {
                        // The binding is positional: second is the absolute date, third the
                        // relative date, fourth the new-message indicator and fifth the last text.
                        // onBindViewHolder casts those slots back in exactly this order, so
                        // reordering the arguments here breaks binding.
                        return ChatViewHolder(
                            this,
                            MultiViewBinding(
                                view as ConstraintLayout,
                                lastUpdatedDate,
                                lastUpdatedRelative,
                                newMessageIndicator,
                                text,
                                13
                            )
                        )
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the remembered id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        // Only ChatViewHolder is handled; any other holder is left unbound.
        when (holder) {
            is ChatViewHolder -> {
                val chat = getItem(position).chat
                val binding = holder.binding
                val adapter = holder.adapter
                val lastUpdatedDate = binding.second as MaterialTextView
                val lastUpdatedRelative = binding.third as MaterialTextView
                val lastText = binding.fifth as MaterialTextView
                val root = binding.first as ConstraintLayout
                // Absolute date of the last update, abbreviated and always including the year.
                lastUpdatedDate.text = DateUtils.formatDateTime(
                    root.context,
                    chat.lastUpdatedAt,
                    DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                )

                // Relative time: just now, then minutes, hours, days, weeks, months or years ago.
                val context = root.context
                val lastUpdatedDateTime = chat.lastUpdatedDateTime
                // The formatter comes from the adapter's shared relativeFormatter and is cast to
                // ICU's RelativeDateTimeFormatter, so the holder must wrap that type or the cast
                // throws.
                val formatter = adapter.relativeFormatter.formatter as RelativeDateTimeFormatter
                val now = LocalDateTime.now()
                // Whole seconds from the last update to now. An update time in the future gives a
                // negative count, which falls into the just-now case.
                val seconds = ChronoUnit.SECONDS.between(lastUpdatedDateTime, now)
                lastUpdatedRelative.text = if (seconds < 60L) {
                    context.getString(R.string.sc_just_now)
                } else if (seconds < 3600L) {
                    // Offsets are negative so the formatter renders past time, and they can be
                    // fractional: 150 seconds gives -2.5 minutes, and 7200 seconds gives -2.0
                    // hours.
                    formatter.format(-seconds / 60.0, RelativeDateTimeFormatter.RelativeDateTimeUnit.MINUTE)
                } else if (seconds < 86400L) {
                    formatter.format(-seconds / 3600.0, RelativeDateTimeFormatter.RelativeDateTimeUnit.HOUR)
                } else if (seconds < 604800L) {
                    formatter.format(-seconds / 86400.0, RelativeDateTimeFormatter.RelativeDateTimeUnit.DAY)
                } else {
                    // Past seven days the choice switches to calendar units. MONTHS.between counts
                    // only complete months, so 10 days ago gives 0 months and prints about -1.43
                    // weeks (864000 / 604800), while 40 days ago gives 1 month and prints -1
                    // month.
                    val months = ChronoUnit.MONTHS.between(lastUpdatedDateTime, now)
                    if (months == 0L) {
                        formatter.format(-seconds / 604800.0, RelativeDateTimeFormatter.RelativeDateTimeUnit.WEEK)
                    } else {
                        // Years also count only complete years, so 14 months ago prints -1 year
                        // rather than a month count.
                        val years = ChronoUnit.YEARS.between(lastUpdatedDateTime, now)
                        if (years == 0L) {
                            formatter.format(-months.toDouble(), RelativeDateTimeFormatter.RelativeDateTimeUnit.MONTH)
                        } else {
                            formatter.format(-years.toDouble(), RelativeDateTimeFormatter.RelativeDateTimeUnit.YEAR)
                        }
                    }
                }

                // The last message was an image.
                if (chat.lastText == "@{IMAGE}") {
                    // The marker text is replaced by a localized label instead of being shown raw.
                    lastText.setText(R.string.sc_image_text)
                } else {
                    lastText.text = chat.lastText
                }
                (binding.fourth as ImageFilterView).visibility =
                    if (chat.hasNewMessage) View.VISIBLE else View.GONE

                // The listener is built on every bind with the current adapter and chat, so a
                // recycled row reports the chat it now shows.
                root.setOnClickListener(AlarmActionClickListener(10, adapter, chat))

                // Index 0 is the theme's primary text colour and index 1 its tertiary one,
                // resolved on every bind from the row's context.
                val colors = arrayOf(
                    UiUtils.resolveColorStateList(
                        root.context,
                        android.R.attr.textColorPrimary
                    ),
                    UiUtils.resolveColorStateList(
                        root.context,
                        android.R.attr.textColorTertiary
                    )
                )
                // Closed chats dim all three texts. Open chats keep the date and the last text
                // primary, while the relative time stays tertiary in both cases. Each branch sets
                // all three colours, which matters because holders are reused.
                if (chat.isClosed) {
                    lastUpdatedDate.setTextColor(colors[1])
                    lastUpdatedRelative.setTextColor(colors[1])
                    lastText.setTextColor(colors[1])
                } else {
                    lastUpdatedDate.setTextColor(colors[0])
                    lastUpdatedRelative.setTextColor(colors[1])
                    lastText.setTextColor(colors[0])
                }
            }
        }
    }

    /**
     * One formatter holder per adapter instance, shared by every row it binds.
     */
    val relativeFormatter = RelativeFormatterHolder(19)

    companion object {
        // Companion instance shared by every ChatListAdapter and passed to the base class by its
        // constructor.
        val diffCallback = DiffCallback(5)
    }
}
