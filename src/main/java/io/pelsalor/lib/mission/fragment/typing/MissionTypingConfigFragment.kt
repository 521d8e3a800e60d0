/*
 * Configures a typing mission. It binds a layout with a fade edge, a sentence list and a save
 * button, seeds typingLiveData from the mission's extra, and observes both that value and the
 * shared sentence store through TypingConfigAction callbacks. Long-pressing a sentence offers
 * removal; if another typing mission in any stored alarm references the sentence, a confirmation
 * dialog appears first. Deleting a user sentence removes it from the store, shows an undo snackbar
 * and drops its id from the edited selection. binding and snackbar exist only between onCreateView
 * and onDestroyView, so every method that uses binding with !! must run inside that window.
 */
package io.pelsalor.lib.mission.fragment.typing

import app.alarm.ui.AlarmActionClickListener
import app.alarm.ui.FunctionObserver
import app.alarm.ui.SwipeActionCallback
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import b0.DimensionUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import e0.inflateMenu
import app.typing.BaseMissionFragment
import app.typing.MissionTypingAddFragment
import app.typing.RecyclerViewObserver
import app.typing.SentenceAdapter
import app.typing.SentenceListUpdater
import app.typing.TypingConfigAction
import app.loader.SentenceStore
import io.pelsalor.lib.mission.data.ExtraTyping
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.mission.data.Sentence
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.manager.AlarmStore
import oe.setBottomMargin
import s6.FragmentAlreadyAwakeVerificationBinding
import java.util.concurrent.atomic.AtomicBoolean
import yj.CacheRequest
import app.config.ConfigTask

class MissionTypingConfigFragment : BaseMissionFragment() {
    var binding: FragmentAlreadyAwakeVerificationBinding? = null
    private var snackbar: Snackbar? = null

    lateinit var configTask: ConfigTask

    /**
     * Holds the ExtraTyping being edited: hasContent reads it and deleteSentence writes back a
     * copy.
     */
    val typingLiveData = MutableLiveData<ExtraTyping>()
    val observerAttached = AtomicBoolean(false)
    val sentenceAdapter = SentenceAdapter(this)

    /**
     * Registered on the adapter in onViewCreated and unregistered in onDestroyView.
     */
    private val dataObserver = RecyclerViewObserver(this, 0)

    override fun getMissionType(): CacheRequest = CacheRequest.TYPING_MISSION

    /**
     * New missions start at level 1, count 1, with a default ExtraTyping serialized into extra.
     */
    override fun createDefaultMission(): Mission = Mission(
        missionTask = "TYPING",
        level = 1,
        count = 1,
        extra = ExtraTyping().toExtra(),
    )

    override fun getSaveButton(): MaterialButton = binding!!.save as MaterialButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_mission_typing_config, container, false)
        // Id of the first required view that is missing from the layout
        var missingId = R.id.edge_fade_out
        val edgeFadeOut = ViewBindings.findChildViewById<View>(view, R.id.edge_fade_out)
        // Each found view advances missingId to the next one checked. For example, if
        // edge_fade_out exists but list does not, the exception names list.
        if (edgeFadeOut != null) {
            missingId = R.id.list
            val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
            if (list != null) {
                missingId = R.id.save
                val save = ViewBindings.findChildViewById<MaterialButton>(view, R.id.save)
                if (save != null) {
                    val root = view as ConstraintLayout
                    binding = FragmentAlreadyAwakeVerificationBinding(root, edgeFadeOut, list, save, 2)
                    DimensionUtils.applyInsets(root)
                    return binding!!.root as ConstraintLayout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val typing = ExtraTyping.fromExtra(mission.extra)

        // Set before observing, so the observer receives the seeded value as soon as the view
        // lifecycle becomes active.
        typingLiveData.value = typing
        typingLiveData.observe(viewLifecycleOwner, FunctionObserver(TypingConfigAction(this, 0), 12))
        sentenceAdapter.registerAdapterDataObserver(dataObserver)
        SentenceStore.sentencesLiveData.observe(viewLifecycleOwner, FunctionObserver(TypingConfigAction(this, 1), 12))

        (binding!!.list as RecyclerView).apply {
            itemAnimator = DefaultItemAnimator().apply {
                // Without change animations, item updates rebind in place instead of cross-fading.
                supportsChangeAnimations = false
            }
            adapter = sentenceAdapter
            // Swipe gestures on rows are handled by SwipeActionCallback, which receives this
            // fragment.
            ItemTouchHelper(SwipeActionCallback(
                this@MissionTypingConfigFragment,
                this.context,
            )).attachToRecyclerView(this)
            // Makes this fragment the context-menu listener, so onCreateContextMenu runs on a long
            // press.
            setOnCreateContextMenuListener(this@MissionTypingConfigFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // runCatching swallows any exception from unregistering, such as the IllegalStateException
        // raised for an observer that is not registered.
        runCatching {
            sentenceAdapter.unregisterAdapterDataObserver(dataObserver)
        }
        // Dismissed here so a pending undo snackbar does not outlive the view it was anchored to.
        snackbar?.dismiss()
        snackbar = null
    }

    override fun updateMenu(menu: Menu) {
        menu.findItem(R.id.menu_mission_preview)?.isEnabled = hasContent()
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // getOrNull yields null for an out-of-range selection such as -1, and the header row has
        // no sentence; either case returns false so the item is not consumed.
        val sentence = sentenceAdapter.currentList.getOrNull(sentenceAdapter.selectedPosition)?.sentence
            ?: return false
        if (item.itemId == R.id.remove_item) {
            confirmDeleteSentence(sentence)
        }
        // Any other menu item is also reported as handled.
        return true
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        inflateMenu(requireActivity(), menu, v, R.menu.sa_menu_remove_item)
    }

    fun confirmDeleteSentence(sentence: Sentence) {
        val currentMission = mission
        // Scans every alarm for a typing mission, other than the one being edited, whose
        // sentenceIds contain this sentence. For example, if only the current mission uses id 5,
        // the scan finds nothing and the sentence is deleted at once.
        AlarmStore.alarmListLiveData.value?.firstNotNullOfOrNull { alarm ->
            alarm.missions.firstOrNull {
                it.id != currentMission.id && it.missionTask == "TYPING" &&
                    ExtraTyping.fromExtra(it.extra).sentenceIds.contains(sentence.id)
            }
        }?.let {
            // Clears the selection before the dialog appears.
            sentenceAdapter.resetSelection()
            MaterialAlertDialogBuilder(requireContext()).apply {
                setMessage(R.string.mission_typing_delete_message)
                setNegativeButton(R.string.cancel, null)
                setPositiveButton(R.string.delete) { _, _ ->
                    deleteSentence(sentence)
                }
                show()
            }
            // Returning here means deletion happens only if the positive button is pressed.
            return
        }
        deleteSentence(sentence)
    }

    fun hasContent(): Boolean {
        return typingLiveData.value?.run {
            // A null value, or one with both flags false and no ids, gives false through the ==
            // true check.
            useQuotes || useAffirmations || sentenceIds.isNotEmpty()
        } == true
    }

    fun openSentenceEditor(sentence: Sentence?) {
        run {
            // Editing an existing sentence skips the limit check.
            if (sentence != null) return@run
            val count = SentenceStore.sentencesLiveData.value.orEmpty().count {
                it.category == Sentence.Category.MY_SENTENCE
            }
            // With 200 user sentences already stored, adding another is refused and the editor
            // never opens.
            if (count >= 200) {
                Snackbar.make(
                    binding!!.root as ConstraintLayout,
                    requireContext().getString(
                        R.string.mission_typing_max_sentences_reached,
                        200,
                    ),
                    Snackbar.LENGTH_SHORT
                ).apply {
                    anchorView = binding!!.save as MaterialButton
                    setBottomMargin(DimensionUtils.dpToPx(requireContext(), 20f))
                    show()
                }
                return
            }
        }
        // A null sentence opens the editor for a new entry; otherwise the existing sentence is
        // passed under KEY_SENTENCE.
        MissionTypingAddFragment().apply {
            arguments = Bundle().apply {
                putParcelable("KEY_SENTENCE", sentence)
            }
            show(this@MissionTypingConfigFragment.parentFragmentManager, null)
        }
    }

    fun deleteSentence(sentence: Sentence) {
        run {
            // Sentences of other categories leave the block at once, so neither the store nor the
            // mission's selected ids change.
            if (sentence.category != Sentence.Category.MY_SENTENCE) return@run
            // Hands the store an updater built from the sentence, the step the snackbar reports as
            // a deletion.
            SentenceStore.update(SentenceListUpdater(2, sentence))
            Snackbar.make(binding!!.root as ConstraintLayout, R.string.mission_typing_deleted, Snackbar.LENGTH_LONG).apply {
                // The undo action receives the deleted sentence and this fragment.
                setAction(R.string.undo, AlarmActionClickListener(9, sentence, this@MissionTypingConfigFragment))
                setBottomMargin(DimensionUtils.dpToPx(requireContext(), 20f))
                anchorView = binding!!.save as MaterialButton
                show()
            }.also { snackbar = it }

            var value = typingLiveData.value ?: return@run
            if (value.sentenceIds.contains(sentence.id)) {
                // For example, ids [3, 5, 8] with sentence 5 deleted become [3, 8]; assigning the
                // copy notifies the typingLiveData observer.
                value = value.copy(sentenceIds = value.sentenceIds - sentence.id)
                typingLiveData.value = value
            }
        }
    }
}
