/*
 * Binds a RecyclerView list of either barcode rows or typing-sentence rows, each made of header
 * (viewType 1), item (2) and add (3) rows. getItemViewType reads the type from each row, and
 * onCreateViewHolder inflates the matching layout and checks that its required child views exist.
 * onBindViewHolder fills rows from the item and from selection state reached through the adapter
 * handed to each holder, cast to BarcodeAdapter or TypingAdapter, so a concrete subclass must be
 * one of those for binding to succeed. Click listeners are set anew on each bind. The list
 * contents must match kind: BarcodeListItem for 0, SentenceListItem otherwise.
 */
package app.mission.barcode

import app.barcode.BarcodeConfigHelper as BarcodeAdapter
import app.typing.SentenceAdapter as TypingAdapter
import buttons.AddButtonBinding
import controls.ActionButtonBinding
import databinding.BarcodeItemBinding
import databinding.BarcodeItemBindingImpl
import layouts.HeaderBinding
import app.alarm.ui.ActionClickListener
import app.alarm.ui.ItemClickListener
import listeners.ItemSelectClickListener
import views.ViewFinder
import widgets.ItemBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.BarcodeFiles
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.ViewInflater
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import io.pelsalor.lib.common.widget.RoundedConstraintLayout
import io.pelsalor.lib.common.widget.RoundedTextView
import io.pelsalor.lib.mission.data.ExtraTyping
import io.pelsalor.superalarm.R

// kind 0 lists barcodes, any other kind lists typing sentences
abstract class MissionItemAdapter(config: DiffUtil.ItemCallback<Any>, val kind: Int) :
    ListAdapter<Any, RecyclerView.ViewHolder>(config) {

  @JvmField
  var count = 0

  /**
   * Every row must be of the class named by kind, or the cast throws ClassCastException.
   */
  override fun getItemViewType(position: Int) = when (kind) {
    0 -> {
      (getItem(position) as BarcodeListItem).viewType
    }

    else -> {
      (getItem(position) as SentenceListItem).viewType
    }
  }

  override fun onCreateViewHolder(
      parent: ViewGroup, viewType: Int
  ): RecyclerView.ViewHolder {
    // missingId records which child view is being checked, so the exception names the first one
    // absent; it starts as title because the barcode header checks title last without updating it.
    var missingId = R.id.title
    when (kind) {
      0 -> {
        if (viewType == 1) {
          val view = ViewInflater.inflate(parent, R.layout.item_mission_barcode_header, parent,
              false)
          // Subtitle is checked first. If it is absent, missingId switches to subtitle; if
          // subtitle exists but title doesn't, the title default is reported. Only when both are
          // found is the header holder created.
          if (ViewFinder.findChild(R.id.subtitle, view) as MaterialTextView? != null) {
            if (ViewFinder.findChild(R.id.title, view) as MaterialTextView? != null) {
              return BarcodeHeaderHolder(view as ConstraintLayout)
            }
          } else {
            missingId = R.id.subtitle
          }
          throw NullPointerException(
              "Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // After the header, barcode lists accept only types 2 and 3; any other value throws
        // IllegalArgumentException.
        return when (viewType) {
          2 -> {
            val binding = BarcodeItemBinding.inflate(LayoutInflater.from(parent.context), parent,
                false)
            BarcodeItemHolder(this, binding)
          }

          3 -> {
            // A null inflation result is reported as a missing rootView.
            val view = ViewInflater.inflate(parent, R.layout.item_mission_barcode_add, parent, false)
                ?: throw NullPointerException("rootView")
            BarcodeAddHolder(this, AddButtonBinding(view as MaterialButton, 6))
          }

          else -> {
            throw IllegalArgumentException("Invalid view type")
          }
        }
      }

      else -> {
        if (viewType == 1) {
          val view = ViewInflater.inflate(parent, R.layout.item_mission_typing_header, parent,
              false)
          // Each lookup sets missingId first and leaves the labelled block at the first null, so
          // control falls to the throw below with that ID. Lookups whose results are discarded
          // still fail the header if their view is absent; only the kept views go into
          // HeaderBinding.
          run bind@{
            missingId = R.id.affirmations
            val affirmations =
                ViewFinder.findChild(R.id.affirmations, view) as RoundedConstraintLayout?
                    ?: return@bind
            missingId = R.id.affirmations_check
            val affirmationsCheck =
                ViewFinder.findChild(R.id.affirmations_check, view) as CheckBox? ?: return@bind
            missingId = R.id.affirmations_description
            ViewFinder.findChild(R.id.affirmations_description, view) as MaterialTextView?
                ?: return@bind
            missingId = R.id.affirmations_name
            ViewFinder.findChild(R.id.affirmations_name, view) as MaterialTextView? ?: return@bind
            missingId = R.id.affirmations_next
            ViewFinder.findChild(R.id.affirmations_next, view) as AppCompatImageView?
                ?: return@bind
            missingId = R.id.collections
            ViewFinder.findChild(R.id.collections, view) as MaterialTextView? ?: return@bind
            missingId = R.id.my_sentences
            val mySentences =
                ViewFinder.findChild(R.id.my_sentences, view) as MaterialTextView? ?: return@bind
            missingId = R.id.my_sentences_count
            val mySentencesCount =
                ViewFinder.findChild(R.id.my_sentences_count, view) as RoundedTextView?
                    ?: return@bind
            missingId = R.id.quotes
            val quotes =
                ViewFinder.findChild(R.id.quotes, view) as RoundedConstraintLayout? ?: return@bind
            missingId = R.id.quotes_check
            val quotesCheck =
                ViewFinder.findChild(R.id.quotes_check, view) as CheckBox? ?: return@bind
            missingId = R.id.quotes_description
            ViewFinder.findChild(R.id.quotes_description, view) as MaterialTextView?
                ?: return@bind
            missingId = R.id.quotes_name
            ViewFinder.findChild(R.id.quotes_name, view) as MaterialTextView? ?: return@bind
            missingId = R.id.quotes_next
            ViewFinder.findChild(R.id.quotes_next, view) as AppCompatImageView? ?: return@bind
            missingId = R.id.select_all
            val selectAll =
                ViewFinder.findChild(R.id.select_all, view) as MaterialTextView? ?: return@bind
            missingId = R.id.select_all_check
            val selectAllCheck =
                ViewFinder.findChild(R.id.select_all_check, view) as CheckBox? ?: return@bind
            missingId = R.id.subtitle
            ViewFinder.findChild(R.id.subtitle, view) as MaterialTextView? ?: return@bind
            missingId = R.id.title
            ViewFinder.findChild(R.id.title, view) as MaterialTextView? ?: return@bind
            // The cast assumes the root of the header layout is a ConstraintLayout.
            val binding = HeaderBinding(view as ConstraintLayout, affirmations, affirmationsCheck,
                mySentences, mySentencesCount, quotes, quotesCheck, selectAll, selectAllCheck)
            return TypingHeaderHolder(this, binding)
          }
          throw NullPointerException(
              "Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // A sentence row needs both the checkbox and the sentence text; missingId names whichever
        // lookup came back null.
        if (viewType == 2) {
          val view = ViewInflater.inflate(parent, R.layout.item_mission_typing_item, parent, false)
          missingId = R.id.check
          val check = ViewFinder.findChild(R.id.check, view) as CheckBox?
          if (check != null) {
            missingId = R.id.sentence
            val sentence = ViewFinder.findChild(R.id.sentence, view) as MaterialTextView?
            if (sentence != null) {
              val binding = ItemBinding(view as RoundedConstraintLayout, check, sentence, 11)
              return TypingItemHolder(this, binding)
            }
          }
          throw NullPointerException(
              "Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Only the add type remains; anything outside 1 to 3 throws.
        if (viewType != 3) {
          throw IllegalArgumentException("Invalid view type")
        }
        val view = ViewInflater.inflate(parent, R.layout.item_mission_typing_add, parent, false)
            ?: throw NullPointerException("rootView")
        return TypingAddHolder(this, ActionButtonBinding(view as MaterialButton, 6))
      }
    }
  }

  /**
   * Headers of barcode lists match neither holder test below, so nothing is bound to them beyond
   * their layout.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (kind) {
      0 -> {
        if (holder is BarcodeItemHolder) {
          val item = getItem(position) as BarcodeListItem
          // Item rows must carry a barcode; a null one throws NullPointerException here.
          val barcode = item.barcode!!
          val itemBinding = holder.binding as BarcodeItemBindingImpl
          // The new barcode is stored, the lowest dirty flag is set while holding the lock on the
          // binding, and a rebind is requested, so the data-binding expressions run again for the
          // recycled view.
          itemBinding.barcode = barcode
          synchronized(itemBinding) {
            itemBinding.dirtyFlags = itemBinding.dirtyFlags or 1L
          }
          itemBinding.notifyBarcodeChanged()
          itemBinding.requestRebind()
          val check: CompoundButton = holder.binding.checkBox
          // Selection is read from the fragment's extra value as a set of ids. A null set leaves
          // every box unchecked, and a set {"a"} checks only the row whose barcode id is "a".
          val selectedIds =
              (holder.adapter as BarcodeAdapter).fragment.extra.value as Set<String>?
          check.isChecked = selectedIds != null && selectedIds.contains(barcode.id)
          // Glide shows the placeholder until the barcode's image file loads, then centre-crops it
          // into the thumbnail.
          Glide.with(holder.binding.root.context)
              .load(BarcodeFiles.imageFile(barcode, holder.binding.root.context))
              .placeholder(R.drawable.mission_barcode_placeholder)
              .centerCrop()
              .into(holder.binding.thumbView)
          // These listeners capture this bind's barcode and holder, replacing whatever a previous
          // position set on the recycled views.
          holder.binding.thumbView.setOnClickListener(ItemClickListener(3, holder.adapter, barcode))
          holder.binding.root.setOnClickListener(
              ItemSelectClickListener(holder.adapter, holder, barcode, 1))
          holder.binding.root.setOnLongClickListener(LongClickListener(holder.adapter, holder, 0))
        } else if (holder is BarcodeAddHolder) {
          (holder.binding.button as MaterialButton).setOnClickListener(
              ActionClickListener(holder.adapter, 5))
        }
      }

      else -> {
        // Everything below is recomputed from currentList and the fragment's current typing state,
        // so a rebind is enough to refresh the header.
        if (holder is TypingHeaderHolder) {
          // Counts only item rows (viewType 2), ignoring header and add rows.
          val sentenceCount = currentList.count { (it as SentenceListItem).viewType == 2 }
          val binding = holder.binding
          val quotesCheck: CompoundButton = binding.quotesCheck as CheckBox
          val selectAll: View = binding.selectAll as MaterialTextView
          val selectAllCheck = binding.selectAllCheck as CheckBox
          val affirmationsCheck = binding.affirmationsCheck as CheckBox
          val adapter = holder.adapter
          val typingAdapter = adapter as TypingAdapter
          val fragment = typingAdapter.fragment
          // Each read of typingLiveData.value is null-checked separately; a null value leaves the
          // option unchecked.
          val quotesTyping = fragment.typingLiveData.value as ExtraTyping?
          quotesCheck.isChecked = quotesTyping != null && quotesTyping.useQuotes
          (binding.quotesCheck as CheckBox).setOnClickListener(
              TypingOptionClickListener(adapter, holder, 0))
          (binding.quotes as RoundedConstraintLayout).setOnClickListener(
              CollectionNavigationClickListener(adapter, 1))
          val affirmationsTyping = fragment.typingLiveData.value as ExtraTyping?
          affirmationsCheck.isChecked =
              affirmationsTyping != null && affirmationsTyping.useAffirmations
          affirmationsCheck.setOnClickListener(TypingOptionClickListener(adapter, holder, 1))
          (binding.affirmations as RoundedConstraintLayout).setOnClickListener(
              CollectionNavigationClickListener(adapter, 2))
          // For example, three saved sentence ids show the badge with "3"; null or empty ids hide
          // it and leave its old text in place.
          val size = (fragment.typingLiveData.value as ExtraTyping?)?.sentenceIds?.size ?: 0
          val countView = binding.mySentencesCount as RoundedTextView
          val hasSentences = size > 0
          countView.visibility = if (hasSentences) View.VISIBLE else View.GONE
          if (hasSentences) {
            countView.text = size.toString()
          }
          // Select-all appears only with two or more sentence rows; a single row hides both the
          // label and its checkbox.
          val canSelectAll = sentenceCount > 1
          selectAllCheck.visibility = if (canSelectAll) View.VISIBLE else View.GONE
          selectAll.visibility = if (canSelectAll) View.VISIBLE else View.GONE
          val selectionTyping = fragment.typingLiveData.value as ExtraTyping?
          // Checked only when every listed sentence is selected
          selectAllCheck.isChecked = if (selectionTyping != null) {
            // For example, rows with ids a and b and selected ids {a} give unchecked, while {a, b,
            // c} gives checked. No sentence rows, or no typing value, also give unchecked.
            val items = typingAdapter.currentList.filter { (it as SentenceListItem).viewType == 2 }
            items.isNotEmpty() && items.all {
              selectionTyping.sentenceIds.contains((it as SentenceListItem).sentence?.id)
            }
          } else {
            false
          }
          selectAll.setOnClickListener(TypingOptionClickListener(adapter, holder, 2))
        } else if (holder is TypingItemHolder) {
          val item = getItem(position) as SentenceListItem
          // Sentence rows must carry a sentence; a null one throws NullPointerException.
          val sentence = item.sentence!!
          val binding = holder.binding
          val text: TextView = binding.text as MaterialTextView
          val layout: View = binding.layout as RoundedConstraintLayout
          val check = binding.check as CheckBox
          text.text = sentence.text
          val adapter = holder.adapter
          val typing = (adapter as TypingAdapter).fragment.typingLiveData.value as ExtraTyping?
          check.isChecked = typing?.sentenceIds?.contains(sentence.id) == true
          check.setOnClickListener(ItemSelectClickListener(adapter, holder, sentence, 2))
          layout.setOnClickListener(ItemClickListener(4, adapter, sentence))
          layout.setOnLongClickListener(LongClickListener(adapter, holder, 1))
        } else if (holder is TypingAddHolder) {
          (holder.binding.button as MaterialButton).setOnClickListener(
              CollectionNavigationClickListener(holder.adapter, 0))
        }
      }
    }
  }

  /**
   * Shared callbacks: kind 0 diffs BarcodeListItem rows and kind 3 diffs SentenceListItem rows,
   * matching the two lists this adapter shows.
   */
  companion object {
    @JvmField
    val barcodeCallback = DiffCallback(0)

    @JvmField
    val typingCallback = DiffCallback(3)
  }
}
