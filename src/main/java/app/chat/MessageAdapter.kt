/*
 * Abstract list adapter for the messages of one conversation, with user and agent variants of text
 * and image rows plus a closed row. Each MessageItem carries its own view type. onCreateViewHolder
 * inflates the matching layout, checks its required child views in order and wraps them in a
 * binding. onBindViewHolder dispatches on the holder class to the shared companion helpers and to
 * bindImage. Taps and long presses on text and images get MessageClickListener and
 * MessageLongClickListener built with this adapter. Subclasses supply onMessageClicked and
 * onMessageLongClicked, and the caller chooses the diff configuration through the constructor.
 */
package app.chat

import app.alarm.ui.ActionClickListener
import app.mission.barcode.ClosedViewHolder
import app.mission.barcode.DiffCallback

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView

import holders.MultiViewBinding
import io.pelsalor.lib.common.widget.RoundedTextView
import io.pelsalor.lib.sc.data.Message
import io.pelsalor.superalarm.R

import recycler.AdapterBase
import recycler.ViewHolderBase
import reviews.FirstTimeReviewsBinding
import util.UiUtils
import verification.FragmentAlreadyAwakeVerificationBinding
import viewlookup.ViewFinder
import databinding.TextViewsBinding

abstract class MessageAdapter(config: DiffCallback) :
    AdapterBase<MessageItem, ViewHolderBase>(config) {
    /**
     * Abstract hooks that every concrete subclass must implement.
     */
    abstract fun onMessageClicked(message: Message)
    abstract fun onMessageLongClicked(message: Message)

    /**
     * The item chooses its own type, so it must be one of the companion constants (11, 12, 1, 2 or
     * 21); any other value makes onCreateViewHolder throw IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolderBase {
        when (viewType) {
            USER_TEXT -> {
                val view = com.google.android.gms.internal.ads.b_2.c(parent, R.layout.item_sc_user_text, parent, false)
                // As in every branch here, missingId tracks the id about to be checked, so the
                // NullPointerException below names the first child the layout lacks.
                var missingId = R.id.date
                val date = ViewFinder.findView(R.id.date, view) as MaterialTextView?
                if (date != null) {
                    missingId = R.id.guideline
                    // The guideline must exist even though it is not kept in the binding.
                    if (ViewFinder.findView(R.id.guideline, view) as Guideline? != null) {
                        missingId = R.id.text
                        val text = ViewFinder.findView(R.id.text, view) as MaterialTextView?
                        if (text != null) {
                            missingId = R.id.time
                            val time = ViewFinder.findView(R.id.time, view) as MaterialTextView?
                            if (time != null) {
                                // The order of the TextViewsBinding arguments must agree with the
                                // titleView, subtitleView and actionView fields that
                                // onBindViewHolder passes to the date, text and time helpers.
                                return UserTextViewHolder(
                                    this,
                                    TextViewsBinding(view as ConstraintLayout, date, text, time, 1)
                                )
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            USER_IMAGE -> {
                val view = com.google.android.gms.internal.ads.b_2.c(parent, R.layout.item_sc_user_image, parent, false)
                var missingId = R.id.date
                val date = ViewFinder.findView(R.id.date, view) as MaterialTextView?
                if (date != null) {
                    missingId = R.id.image
                    val image = ViewFinder.findView(R.id.image, view) as ImageFilterView?
                    if (image != null) {
                        missingId = R.id.progress
                        val progress = ViewFinder.findView(R.id.progress, view) as CircularProgressIndicator?
                        if (progress != null) {
                            missingId = R.id.time
                            val time = ViewFinder.findView(R.id.time, view) as MaterialTextView?
                            if (time != null) {
                                // Positional binding: second is the date, third the image, fourth
                                // the progress indicator and fifth the time, matching the casts in
                                // onBindViewHolder.
                                return UserImageViewHolder(
                                    this,
                                    MultiViewBinding(view as ConstraintLayout, date, image, progress, time, 14)
                                )
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            AGENT_TEXT -> {
                val view = com.google.android.gms.internal.ads.b_2.c(parent, R.layout.item_sc_agent_text, parent, false)
                var missingId = R.id.date
                val date = ViewFinder.findView(R.id.date, view) as MaterialTextView?
                if (date != null) {
                    missingId = R.id.guideline
                    if (ViewFinder.findView(R.id.guideline, view) as Guideline? != null) {
                        missingId = R.id.reviewButton
                        val reviewButton = ViewFinder.findView(R.id.reviewButton, view) as MaterialButton?
                        if (reviewButton != null) {
                            missingId = R.id.text
                            val text = ViewFinder.findView(R.id.text, view) as MaterialTextView?
                            if (text != null) {
                                missingId = R.id.time
                                val time = ViewFinder.findView(R.id.time, view) as MaterialTextView?
                                if (time != null) {
                                    // This binding exposes named fields, so onBindViewHolder reads
                                    // date, text, time and reviewButton by name rather than by
                                    // position.
                                    return AgentTextViewHolder(
                                        this,
                                        FirstTimeReviewsBinding(view as ConstraintLayout, date, reviewButton, text, time)
                                    )
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            AGENT_IMAGE -> {
                val view = com.google.android.gms.internal.ads.b_2.c(parent, R.layout.item_sc_agent_image, parent, false)
                var missingId = R.id.date
                val date = ViewFinder.findView(R.id.date, view) as MaterialTextView?
                if (date != null) {
                    missingId = R.id.image
                    val image = ViewFinder.findView(R.id.image, view) as ImageFilterView?
                    if (image != null) {
                        missingId = R.id.time
                        val time = ViewFinder.findView(R.id.time, view) as MaterialTextView?
                        if (time != null) {
                            // Agent images have no progress indicator. The slots are second for
                            // the date, third for the image and fourth for the time.
                            return AgentImageViewHolder(
                                this,
                                FragmentAlreadyAwakeVerificationBinding(view as ConstraintLayout, date, image, time, 6)
                            )
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            CLOSED -> {
                val view = com.google.android.gms.internal.ads.b_2.c(parent, R.layout.item_sc_closed, parent, false)
                // The layout's root is the whole row and must be a RoundedTextView, or the cast
                // below throws ClassCastException.
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // Closed rows get no per-item data, because onBindViewHolder has no branch for
                // ClosedViewHolder.
                return ClosedViewHolder(view as RoundedTextView)
            }

            else ->
                throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        when (holder) {
            is UserTextViewHolder -> {
                // Message rows must carry a non-null message; the !! throws NullPointerException
                // for an item of these types without one.
                val item = getItem(position)!!
                val message = item.message!!
                val adapter = holder.adapter
                val binding = holder.binding
                // Each helper sets visibility in both of its branches, which keeps recycled rows
                // from showing a stale date or time.
                bindDate(adapter, item, message, binding.titleView)
                bindText(adapter, item, message, binding.subtitleView)
                bindTailTime(adapter, item, message, binding.actionView)
            }

            is UserImageViewHolder -> {
                val item = getItem(position)!!
                val message = item.message!!
                val adapter = holder.adapter
                val binding = holder.binding
                bindDate(adapter, item, message, binding.second as MaterialTextView)
                adapter.bindImage(
                    message,
                    binding.third as ImageFilterView,
                    binding.fourth as CircularProgressIndicator
                )
                bindTailTime(adapter, item, message, binding.fifth as MaterialTextView)
            }

            is AgentTextViewHolder -> {
                val item = getItem(position)!!
                val message = item.message!!
                val adapter = holder.adapter
                val binding = holder.binding
                bindDate(adapter, item, message, binding.date)
                bindText(adapter, item, message, binding.text)
                bindTailTime(adapter, item, message, binding.time)

                binding.reviewButton.run {
                    // showReviewRequest is nullable: only an explicit true shows the button, and
                    // null or false hides it.
                    visibility = if (message.showReviewRequest == true) View.VISIBLE else View.GONE
                    setOnClickListener(ActionClickListener(adapter, 19))
                }
            }

            is AgentImageViewHolder -> {
                val item = getItem(position)!!
                val message = item.message!!
                val adapter = holder.adapter
                val binding = holder.binding
                bindDate(adapter, item, message, binding.second as MaterialTextView)
                // Passing null skips the progress indicator, so a local agent image is only
                // dimmed.
                adapter.bindImage(message, binding.third as ImageFilterView, null)
                bindTailTime(adapter, item, message, binding.fourth as MaterialTextView)
            }
        }
    }

    /**
     * The size is applied only when the message has both imageWidth and imageHeight. Otherwise the
     * layout size is reset to wrap its content.
     */
    fun bindImage(message: Message, image: ImageView, progress: View?) {
        // When either dimension is missing, the size falls back to wrap content, because a
        // recycled view may still hold the size of a previous message.
        if (message.imageWidth == null || message.imageHeight == null) {
            val resetParams = image.layoutParams
            resetParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            resetParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            image.layoutParams = resetParams
        }
        // Fit the width between half and all of the maximum width, keeping the image's aspect ratio.
        val imageWidth = message.imageWidth
        if (imageWidth != null) {
            val originalWidth = imageWidth.toInt()
            val imageHeight = message.imageHeight
            if (imageHeight != null) {
                val originalHeight = imageHeight.toInt()
                // Example with maxWidth 600: a 200×100 image is raised to 300 wide and 150 high,
                // and a 1200×800 image is capped at 600 wide and 400 high.
                val width = UiUtils.clamp(originalWidth, image.maxWidth / 2, image.maxWidth)
                // The cast requires the image's layout params to be ConstraintLayout ones; any
                // other parent type throws ClassCastException here.
                val params = image.layoutParams as ConstraintLayout.LayoutParams
                params.width = width
                params.height = (width.toFloat() * originalHeight / originalWidth).toInt()
                image.layoutParams = params
            }
        }
        // Glide shows the placeholder until imageUrl has loaded.
        Glide.with(image)
            .load(message.imageUrl)
            .placeholder(R.drawable.sc_image_placeholder)
            .into(image)
        // A local image is drawn at 30% opacity with the spinner shown. The else branch restores
        // full opacity and hides the spinner, so a recycled view does not keep the pending look.
        if (message.isLocalImage) {
            image.alpha = 0.3F
            if (progress != null) {
                progress.visibility = View.VISIBLE
            }
        } else {
            image.alpha = 1F
            if (progress != null) {
                progress.visibility = View.GONE
            }
        }
        // Listeners are recreated on every bind so they carry the message now shown; the trailing
        // 0 differs from the 1 used for text bubbles.
        image.setOnClickListener(MessageClickListener(this, message, 0))
        image.setOnLongClickListener(MessageLongClickListener(this, message, 0))
    }

    companion object {
        /**
         * These values are returned by getItemViewType and matched in onCreateViewHolder, so they
         * must stay distinct.
         */
        private const val USER_TEXT = 11
        private const val USER_IMAGE = 12
        private const val AGENT_TEXT = 1
        private const val AGENT_IMAGE = 2
        private const val CLOSED = 21

        fun bindDate(adapter: MessageAdapter, item: MessageItem, message: Message, view: TextView) {
            // Only items flagged showDate show the day header, as an abbreviated date that
            // includes the year.
            if (item.showDate) {
                view.text = DateUtils.formatDateTime(
                    view.context,
                    message.createdAt,
                    DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                )
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }

        fun bindText(adapter: MessageAdapter, item: MessageItem, message: Message, view: TextView) {
            val isHead = item.head
            view.text = message.text
            // Four backgrounds are possible. The sender (user or agent) picks the style, and head
            // picks the first-bubble shape over the continuation one; for example, a user message
            // with head false gets sc_message_user_continue_bg.
            view.setBackgroundResource(
                if (message.isSentByUser) {
                    if (isHead) R.drawable.sc_message_user_bg else R.drawable.sc_message_user_continue_bg
                } else {
                    if (isHead) R.drawable.sc_message_agent_bg else R.drawable.sc_message_agent_continue_bg
                }
            )
            view.setOnClickListener(MessageClickListener(adapter, message, 1))
            view.setOnLongClickListener(MessageLongClickListener(adapter, message, 1))
        }

        fun bindTailTime(adapter: MessageAdapter, item: MessageItem, message: Message, view: TextView) {
            // Only an item flagged tail shows its time, formatted as an abbreviated clock time
            // with no date.
            if (item.tail) {
                view.text = DateUtils.formatDateTime(
                    view.context,
                    message.createdAt,
                    DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_TIME
                )
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE

            }
        }

        /**
         * Shared companion instance that callers can pass as the constructor's config.
         */
        val diffCallback = DiffCallback(4)
    }
}
