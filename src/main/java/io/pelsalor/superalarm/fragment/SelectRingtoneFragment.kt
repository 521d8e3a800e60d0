/*
 * Edits the sound settings of the inherited alarm: whether it rings, its volume, and which sound
 * plays, either one ringtone from a list or a random pick from a theme or from the user's own
 * audio files. A RingtoneViewModel holds the tab state, the chosen theme and the ringtone lists,
 * and its LiveData observers drive updateTabSelection, updateThemeSelection, populateRingtoneList
 * and refreshSelection, which redraw the tabs, chips, random button and list. Picks from the list
 * and the random button replace alarm with a modified copy and then call refreshSelection. Stream
 * volume is saved in onResume and restored in onPause.
 */
package io.pelsalor.superalarm.fragment

import app.alarm.ui.AlarmEditFragment

import android.content.res.ColorStateList
import android.media.AudioManager
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.forEachIndexed
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import b0.DimensionUtils

import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

import e0.ContextMenuHelper

import app.alarm.AudioPlayer
import app.alarm.VolumeController

import app.briefing.PreviewViewModel
import app.briefing.RingtoneViewModel
import app.briefing.RingtoneViewModel.State

import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.RingtoneTheme
import io.pelsalor.superalarm.data.RingtoneType
import io.pelsalor.superalarm.manager.RingtoneRepository
import io.pelsalor.superalarm.data.iconRes
import io.pelsalor.superalarm.data.getLabel

import oe.BootRestorer

import ti.SelectableItem

import alarms.SelectableMissionAdapter

import ui.decor.GroupedItemDecoration

import app.databinding.AlarmDetailBaseBinding

class SelectRingtoneFragment : AlarmEditFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! below assumes the view
     * exists.
     */
    var binding: AlarmDetailBaseBinding? = null
    /**
     * Kept so onDestroyView can dismiss a pending undo bar instead of leaving it attached to a
     * dead view.
     */
    private var snackbar: Snackbar? = null
    /**
     * The second lambda is read by the adapter whenever it needs it, so it follows later copies of
     * alarm rather than the value at construction.
     */
    val ringtoneAdapter = SelectableMissionAdapter(::onRingtoneItemClicked) { alarm.isRingtoneOn }
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created; a null uri (picker cancelled) adds nothing.
     */
    val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument(),
    ) { uri ->
        uri?.let { getViewModel().addCustomRingtone(it) }
    }
    private val viewModel: RingtoneViewModel by viewModels()
    /**
     * Lazy because requireContext only works once the fragment is attached; it takes the list's
     * default color, used as the solid tint of a selected random button.
     */
    private val selectedColor by lazy {
        requireContext().getColorStateList(R.color.sl_selectable_name).defaultColor
    }
    private val ringtonePlayer by lazy { AudioPlayer(requireContext(), false) }
    private val volumeController by lazy { VolumeController(requireContext(), false) }
    private val previewViewModel: PreviewViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AlarmDetailBaseBinding.inflate(inflater, container, false)
        // The root is returned through the same nullable binding that onDestroyView later clears.
        DimensionUtils.applyBottomInset(binding!!.ringtoneContainer)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here counts as a non-action dismissal, so the callback in
        // onContextItemSelected still deletes a ringtone whose undo was not pressed.
        snackbar?.dismiss()
        snackbar = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Stops any preview so it does not keep playing after the screen leaves the foreground;
        // pairs with the saveVolume call in onResume.
        getRingtonePlayer().release()
        volumeController.restoreVolume()
    }

    override fun onResume() {
        super.onResume()
        // The user's volume is saved before being overwritten with the alarm's ringtone volume, so
        // onPause can put it back.
        volumeController.saveVolume()
        val ringtoneVolume = alarm.ringtoneVolume
        binding!!.volumeSlider.value = ringtoneVolume
        volumeController.setVolumePercent(ringtoneVolume)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Any selected item in the adapter is what the menu acts on; with none, the menu item is
        // left to other handlers.
        val selected = ringtoneAdapter.selection ?: return false
        val data = selected.data
        if (item.itemId != R.id.remove_item) return false
        // Releases the preview first, since the ringtone being removed may be the one playing.
        getRingtonePlayer().release()
        val isAlarmRingtone = alarm.ringtoneData == data
        // Copy of the alarm so that undo can bring back the removed ringtone
        val backup = if (isAlarmRingtone) alarm.copy() else null
        // The ringtone is only marked removed here; the permanent delete waits for the undo bar to
        // close without its action.
        getViewModel().removeCustomRingtone(data)
        if (isAlarmRingtone) {
            // Only when the removed ringtone was the alarm's own does the alarm fall back to
            // another one, and the selection is redrawn after that reset.
            resetRingtone { refreshSelection() }
        }
        val undoSnackbar = Snackbar.make(binding!!.root, R.string.custom_ringtone_removed, Snackbar.LENGTH_LONG)
        undoSnackbar.setAction(R.string.undo) {
            // Undo reverses both steps: the ringtone comes back to the list and, if it had been
            // the alarm's, the saved copy replaces the reset alarm.
            getViewModel().restoreCustomRingtone(data)
            backup?.let { alarm = it }
        }
        // 20 dp converted to pixels, applied to all four sides so the bar floats clear of the
        // screen edges.
        val margin = DimensionUtils.dpToPxInt(requireContext(), 20f)
        BootRestorer.applySideMargins(undoSnackbar, margin)
        undoSnackbar.view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = margin
            bottomMargin = margin
        }
        // Anchoring to the switch places the bar above it rather than over it.
        undoSnackbar.setAnchorView(binding!!.ringtoneSwitch)
        undoSnackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // Any other end (timeout, swipe, replacement by another bar, or dismissal in
                // onDestroyView) makes the removal permanent.
                if (event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
                    getViewModel().deleteCustomRingtone(selected.data)
                }
            }
        })
        undoSnackbar.show()
        snackbar = undoSnackbar
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.mAlarm = alarm
        b.requestRebind()

        val viewModel = getViewModel()
        // The view model must be set up with the alarm before the observers below can deliver
        // state, theme and list values.
        viewModel.setUp(alarm)

        // Bind Tabs
        val themeTabs = b.themeTabs
        themeTabs.addTab(themeTabs.newTab().setText(R.string.tab_ringtones))
        themeTabs.addTab(themeTabs.newTab().setText(R.string.tab_my_music))
        themeTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab order matches updateTabSelection: position 0 is the theme tab, position 1
                // the user's own music.
                getViewModel().setTab(if (tab.position == 0) State.RandomTheme else State.RandomCustom)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Bind Chips
        RingtoneTheme.entries.forEach { theme ->
            val chip = layoutInflater.inflate(R.layout.item_theme_chip, null, false) as Chip
            // One chip per RingtoneTheme entry, in enum order; updateThemeSelection relies on chip
            // index equal to entry index.
            chip.text = theme.getLabel(requireContext())
            chip.chipIcon = ContextCompat.getDrawable(requireContext(), theme.iconRes)
            chip.setChipIconVisible(true)
            chip.setCheckedIconVisible(false)
            // Only checking a chip reaches the view model, so chips unchecked by
            // updateThemeSelection send no theme change.
            chip.setOnCheckedChangeListener { _, checked ->
                if (checked) getViewModel().setTheme(theme)
            }
            binding!!.themeChips.addView(chip)
        }

        // Bind buttons
        b.randomCheck.setOnClickListener {
            // NOISY is the same fallback updateRandomButton shows in its label, so the button
            // stores the theme it displays.
            val theme = getViewModel().theme.value ?: RingtoneTheme.NOISY
            alarm = alarm.copy(ringtoneType = if (getViewModel().state.value == State.RandomCustom) {
                RingtoneType.RandomCustom
            } else {
                RingtoneType.Random(theme)
            })
            refreshSelection()
        }

        b.tabList.run {
            // Bind adapter
            ringtoneAdapter.setItemsEnabled(alarm.isRingtoneOn)
            adapter = ringtoneAdapter
            // No item animator, so selection changes redraw in place without change animations.
            itemAnimator = null
            addItemDecoration(GroupedItemDecoration(context))
            // Long-pressing a list item calls onCreateContextMenu on this fragment.
            setOnCreateContextMenuListener(this@SelectRingtoneFragment)
        }

        b.ringtoneSwitch.setOnCheckedChangeListener { _, isChecked ->
            alarm = alarm.copy(isRingtoneOn = isChecked)
            // Turning ringing off disables the list, add and save buttons; the alarm copy keeps
            // the flag for the adapter and random button.
            b.tabList.isEnabled = isChecked
            b.addRingtoneButton.isEnabled = isChecked
            b.saveButton.isEnabled = isChecked
        }
        b.volumeSlider.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) return@addOnChangeListener
            alarm = alarm.copy(ringtoneVolume = value)
            volumeController.setVolumePercent(value)
        }
        // Volume deltas sent through the activity-wide preview view model move the slider.
        previewViewModel.events.observe(viewLifecycleOwner) { delta -> adjustVolume(delta) }

        // Both the button and the container open the document picker limited to audio types.
        b.addRingtoneButton.setOnClickListener { pickerLauncher.launch(arrayOf("audio/*")) }
        b.ringtoneContainer.setOnClickListener { pickerLauncher.launch(arrayOf("audio/*")) }
        b.saveButton.setOnClickListener {
            findNavController().navigateUp()
        }
        viewModel.run {
            state.observe(viewLifecycleOwner, this@SelectRingtoneFragment::updateTabSelection)
            theme.observe(viewLifecycleOwner, this@SelectRingtoneFragment::updateThemeSelection)
            ringtones.observe(viewLifecycleOwner) { populateRingtoneList() }
            customRingtones.observe(viewLifecycleOwner) {
                // The random button for the custom tab hides itself when the custom list is empty,
                // so a list change must recheck it.
                state.value?.let { currentState -> updateRandomButton(currentState, theme.value) }
                populateRingtoneList()
            }
            customRingtoneSelection.observe(viewLifecycleOwner) { refreshSelection() }
            ringtoneSelection.observe(viewLifecycleOwner) { refreshSelection() }
        }
    }

    fun styleRandomButton(isSelected: Boolean, isEnabled: Boolean) {
        binding!!.randomCheck.run {
            this.isSelected = isSelected
            // Selected and enabled gives a solid color; otherwise the full state list lets the
            // view pick its color from its own states.
            val color = if (isSelected && isEnabled) {
                ColorStateList.valueOf(selectedColor)
            } else {
                requireContext().getColorStateList(R.color.sl_selectable_name)
            }
            setTextColor(color)
            buttonTintList = color
        }
    }

    /**
     * Maps the music stream level after the delta onto the 0–100 slider, e.g. min 0, max 15, level
     * 7, delta +1 gives 8/15×100 ≈ 53.3.
     */
    fun adjustVolume(delta: Int) {
        val audioManager: AudioManager = requireContext().getSystemService(AudioManager::class.java)!!
        val min = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val old = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val new = delta + old
        val inBounds = new.coerceIn(min, max)
        // If clamping leaves the level unchanged, such as a further raise at the maximum, the
        // slider is left alone.
        if (old != inBounds) {
            binding!!.volumeSlider.value = (inBounds - min).toFloat() / (max - min) * 100
        }
    }

    /**
     * JvmName gives Java callers the names ringtonePlayer() and viewModel().
     */
    @JvmName("ringtonePlayer")
    fun getRingtonePlayer(): AudioPlayer = ringtonePlayer

    @JvmName("viewModel")
    fun getViewModel(): RingtoneViewModel = viewModel

    fun isRandomThemeSelected(theme: RingtoneTheme): Boolean {
        val type: RingtoneType = alarm.ringtoneType
        // True only for a random pick limited to this theme; a random pick from custom files or a
        // single ringtone returns false.
        return type is RingtoneType.Random && type.theme == theme
    }

    fun scrollToTheme(theme: RingtoneTheme) {
        val isCustom = getViewModel().state.value == State.RandomCustom
        // Finds the alarm's ringtone in the shown list; on the theme tab it must also belong to
        // the theme, on the custom tab the data match alone counts.
        val index = ringtoneAdapter.currentList.map { it as SelectableItem }.indexOfFirst {
            it.data == alarm.ringtoneData &&
                (isCustom || RingtoneTheme.fromRingtoneName(it.title) == theme)
        }
        // When nothing matches, index is -1, which clears the adapter selection without scrolling.
        ringtoneAdapter.setSelectedPosition(index)
        if (index >= 0) {
            binding!!.tabList.scrollToPosition(index)
        }
    }

    private fun onRingtoneItemClicked(item: SelectableItem) {
        // Plays the tapped sound as a preview before it is stored on the alarm.
        getRingtonePlayer().play(1f, 0, item.data)
        // A pick from the list rings that one ringtone: it ends a random choice.
        val type = if (getViewModel().state.value == State.RandomCustom) RingtoneType.Custom
            else if (RingtoneRepository.bundledRingtones.any { it.data == item.data }) RingtoneType.Bundled
            else RingtoneType.System
        alarm = alarm.copy(ringtoneName = item.title, ringtoneData = item.data, ringtoneType = type)
        refreshSelection()
    }

    private fun updateTabSelection(state: State) {
        val isThemeTab = state == State.RandomTheme
        // Selecting the tab keeps the tab strip in step when the state changes from the view model
        // rather than from a tap.
        binding!!.themeTabs.getTabAt(if (isThemeTab) 0 else 1)?.select()
        // Theme chips show only on the theme tab and the save button only on the custom tab.
        updateViewVisibility(isThemeTab, !isThemeTab)
        updateRandomButton(state, getViewModel().theme.value)
        populateRingtoneList()
    }

    private fun updateThemeSelection(theme: RingtoneTheme) {
        // Chip index is matched against the entry at the same position in RingtoneTheme.entries,
        // the order the chips were added in.
        binding!!.themeChips.forEachIndexed { index, view ->
            (view as Chip).isChecked = RingtoneTheme.entries[index] == theme
        }
        getViewModel().state.value?.let { updateRandomButton(it, theme) }
        populateRingtoneList()
    }

    /**
     * Shows the random button for the given tab, or hides it when there is nothing to pick from.
     */
    fun updateRandomButton(state: State, theme: RingtoneTheme?) {
        val randomCheck = binding!!.randomCheck
        randomCheck.isVisible = true
        // The button is disabled while the alarm does not ring, but stays visible.
        randomCheck.isEnabled = alarm.isRingtoneOn
        when (state) {
            State.RandomTheme -> {
                // With no theme yet, the label and selection use NOISY, as the button's click
                // handler does.
                val theme2 = theme ?: RingtoneTheme.NOISY
                randomCheck.text = getString(
                    R.string.random_theme_label,
                    theme2.getLabel(requireContext()),
                )
                val isSelected = isRandomThemeSelected(theme2)
                randomCheck.isSelected = isSelected
                styleRandomButton(isSelected, randomCheck.isEnabled)
            }

            State.RandomCustom -> {
                val r = getViewModel().customRingtones.value
                if (r.isNullOrEmpty()) {
                    randomCheck.isVisible = false
                    return
                }
                randomCheck.isVisible = true
                randomCheck.text = getString(R.string.random_custom_ringtone_label)
                val isSelected = alarm.ringtoneType is RingtoneType.RandomCustom
                randomCheck.isSelected = isSelected
                styleRandomButton(isSelected, randomCheck.isEnabled)
            }

            else -> randomCheck.isVisible = false
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?,
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The remove menu is only built on the custom tab, so only custom ringtones can be
        // removed.
        if (getViewModel().state.value != State.RandomCustom) return

        ContextMenuHelper.inflate(requireActivity(), menu, v, R.menu.sa_menu_remove_item)
        // The menu item's own title is replaced by the delete string.
        menu.findItem(R.id.remove_item).title = getString(R.string.delete)
    }

    fun populateRingtoneList() {
        val viewModel = getViewModel()
        val items = when (viewModel.state.value) {
            State.RandomTheme -> {
                // On the theme tab the list holds only ringtones whose name maps to the chosen
                // theme; with no theme chosen it is empty.
                val all = viewModel.ringtones.value ?: emptyList()
                when (val filterTheme = viewModel.theme.value) {
                    is RingtoneTheme -> all.filter { RingtoneTheme.fromRingtoneName(it.name) == filterTheme }
                        .map { SelectableItem(it.data, 2, it.name, it.data) }

                    else -> emptyList()
                }
            }

            State.RandomCustom -> {
                val customRingtones = viewModel.customRingtones.value
                customRingtones?.map { SelectableItem(it.data, 2, it.name, it.data) } ?: emptyList()
            }

            else -> emptyList()
        }
        // Selection is refreshed only after the adapter has applied the new list, so scrollToTheme
        // searches the items actually shown.
        ringtoneAdapter.submitList(items) { refreshSelection() }
    }

    fun refreshSelection() {
        // Nothing is redrawn until a theme is set, on either tab.
        val selectedTheme = getViewModel().theme.value ?: return
        val state = getViewModel().state.value
        if (state == State.RandomTheme) {
            val selected = isRandomThemeSelected(selectedTheme)
            binding!!.randomCheck.isSelected = selected
            styleRandomButton(selected, alarm.isRingtoneOn)
            // When random play is chosen, no single list item is highlighted; otherwise the
            // alarm's own ringtone is found and scrolled to.
            if (selected) {
                ringtoneAdapter.setSelectedPosition(-1)
            } else {
                scrollToTheme(selectedTheme)
            }
        } else if (state == State.RandomCustom) {
            val selected = alarm.ringtoneType is RingtoneType.RandomCustom
            binding!!.randomCheck.isSelected = selected
            styleRandomButton(selected, alarm.isRingtoneOn)
            if (selected) {
                ringtoneAdapter.setSelectedPosition(-1)
            } else {
                scrollToTheme(selectedTheme)
            }
        }
    }

    fun updateViewVisibility(showThemes: Boolean, showSave: Boolean) {
        binding!!.tabScroll.isVisible = showThemes
        // The random button is made visible here, and updateRandomButton, called right after in
        // updateTabSelection, hides it when there is nothing to pick from.
        binding!!.randomCheck.isVisible = true
        binding!!.saveButton.isVisible = showSave
    }
}
