/*
 * Edits the missions of the alarm held by AlarmEditFragment. A switch turns missions on or off,
 * and a list shows the missions with two ItemTouchHelper callbacks and a long-press remove menu.
 * An add button opens the add screen, or the membership upgrade screen when MULTIPLE_MISSIONS is
 * not valid and a mission already exists. Two LiveData pairs sit between the views and alarm: the
 * missionsData observer copies each list into alarm, and both pairs drive the add button's
 * visibility. A deleted mission can be restored from a snackbar until that snackbar is dismissed
 * with the view.
 */
package io.pelsalor.superalarm.fragment

import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentSelectMissionBinding
import insets.applyInsets
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.R
import menus.inflateContextMenu
import navigation.defaultNavOptions
import navigation.navigateSafe
import promo.PremiumFeature
import promo.PromoManager
import app.alarm.ui.AlarmEditFragment
import app.alarm.ui.MissionReorderCallback
import ui.SelectMissionAdapter
import app.alarm.ui.SwipeActionCallback

class SelectMissionFragment : AlarmEditFragment() {
    var binding: FragmentSelectMissionBinding? = null
    /**
     * Whether missions are on; written by the switch and once from alarm in onViewCreated, and
     * read through missionsOn.
     */
    val missionsOnData = MutableLiveData<Boolean>()
    val missionsOn: LiveData<Boolean> = missionsOnData
    /**
     * The missions shown; every value set here reaches the observer in onViewCreated, which copies
     * it into alarm.missions.
     */
    val missionsData = MutableLiveData<List<Mission>>()
    val missions: LiveData<List<Mission>> = missionsData
    /**
     * Held so that onDestroyView can dismiss a pending undo snackbar.
     */
    private var snackbar: Snackbar? = null
    /**
     * Created with the fragment, not the view, so the same adapter is attached again to each new
     * list in onViewCreated.
     */
    val adapter = SelectMissionAdapter(this)
    var itemTouchHelper: ItemTouchHelper? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSelectMissionBinding.inflate(inflater, container, false)
        applyInsets(binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The snackbar is anchored to the released root view, so it is dismissed with that view
        // rather than left showing.
        snackbar?.dismiss()
        snackbar = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.list.apply {
            // Without change animations, an item change redraws the row in place instead of
            // crossfading between two copies.
            itemAnimator = DefaultItemAnimator().also { it.supportsChangeAnimations = false }
            adapter = this@SelectMissionFragment.adapter
        }
        ItemTouchHelper(SwipeActionCallback(this, requireContext())).attachToRecyclerView(binding!!.list)
        // Only the reorder helper is kept in a field; the swipe helper above is attached and not
        // stored.
        itemTouchHelper = ItemTouchHelper(MissionReorderCallback(this)).also {
            it.attachToRecyclerView(binding!!.list)
        }
        binding!!.list.setOnCreateContextMenuListener(this)
        binding!!.enableSwitch.apply {
            // The checked state is set before the listener is attached, so setting up the view
            // does not copy alarm or emit on missionsOnData.
            isChecked = alarm.isMissionsOn
            setOnCheckedChangeListener { _, checked ->
                alarm = alarm.copy(isMissionsOn = checked)
                missionsOnData.value = checked
            }
        }
        binding!!.addButton.setOnClickListener { navigateToAddMission() }
        // A mission picked on the next screen comes back through the saved state handle
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Mission>(
            "KEY_RESULT_MISSION",
        )?.observe(viewLifecycleOwner) { mission ->
            if (mission != null) {
                // The key is removed and the mission replaces the one with its id or is appended
                // (a new list, so the observer below copies it into alarm.missions).
                app.alarm.ui.ResultCallback(this, this, 2).invoke(mission)
            }
        }
        missionsOn.observe(viewLifecycleOwner) { value ->
            val addButton = binding!!.addButton
            // The add button is the empty state's: with missions, the list's add row stands for it.
            if (value && alarm.missions.isEmpty()) {
                addButton.visibility = View.VISIBLE
                return@observe
            }
            addButton.visibility = View.GONE
        }
        // Emitting only after the observer is registered makes it compute the add button's
        // visibility once from the alarm's saved state.
        missionsOnData.value = alarm.isMissionsOn
        missions.observe(viewLifecycleOwner) { list ->
            alarm = alarm.copy(missions = list)
            binding!!.addButton.visibility =
                if (missionsOn.value == true && list.isEmpty()) View.VISIBLE else View.GONE
        }
        // The first emission sends alarm.missions back through the observer, so alarm is copied
        // unchanged and the add button is set from that list.
        missionsData.value = alarm.missions
        // Each change in membership state makes every row bind again.
        PromoManager.membershipState.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Looks up the row at adapter.position. A row out of range, or one that is not a
        // MissionItem, makes the method return false.
        val mission = (adapter.currentList.getOrNull(adapter.position) as? app.alarms.MissionItem)?.mission ?: return false
        if (item.itemId == R.id.remove_item) {
            deleteMission(mission)
        }
        return true
    }

    fun navigateToAddMission() {
        // With no premium and one mission, this branch opens the upgrade screen. With no premium
        // and an empty list, or with premium, the else branch opens the add screen. A null list
        // also takes this branch.
        if (
            !PromoManager.isValid(PremiumFeature.MULTIPLE_MISSIONS)
            && missions.value?.isEmpty() != true
        ) {
            val navController = findNavController()
            val bundle = bundleOf(
                "KEY_APPLY_NAVBAR_INSETS" to true,
                "KEY_APPLY_TOOLBAR_MARGIN" to true,
                "KEY_BACK_TO_ALARMS" to false,
            )
            navController.navigateSafe(R.id.pr_navigation_membership_upgrade, bundle)
        } else {
            findNavController().navigate(
                /*resId =*/ R.id.navigation_select_mission_add,
                /*args =*/ null,
                /*navOptions =*/ defaultNavOptions().build()
            )
        }
    }

    fun deleteMission(mission: Mission) {
        val currentList = missionsData.value
        if (currentList != null) {
            // A copy is taken before filtering, so undo restores the exact list, order included.
            // For example, deleting B from [A, B, C] shows [A, C], and undo brings back [A, B, C].
            val oldList = currentList.toMutableList()
            // Every mission with the same id is removed, not just the first.
            val filteredList = oldList.filter { it.id != mission.id }

            missionsData.value = filteredList
            snackbar = Snackbar
                .make(
                    binding!!.root,
                    R.string.edit_mission_item_deleted,
                    Snackbar.LENGTH_LONG
                )
                .setAction(R.string.undo) {
                    // Undo sets the snapshot as a new value, so the observer writes it back into
                    // alarm.missions.
                    missionsData.value = oldList
                }
            snackbar!!.show()
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        inflateContextMenu(requireActivity(), menu, v, R.menu.sa_menu_remove_item)
    }
}
