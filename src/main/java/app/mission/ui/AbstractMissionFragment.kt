/*
 * Base for mission setup screens. It keeps the Mission being edited in mission, which starts as a
 * copy of initialMission and is kept through recreation in the saved-state bundle. onViewCreated
 * must run before mission is read. onViewCreated also registers the menu provider, the membership
 * observer and the subclass's action-button listener. openMissionScreen passes the current mission
 * to the mission screen as a preview.
 */
package app.mission.ui

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.alarm.ui.ActionClickListener
import app.alarm.ui.FunctionObserver2
import app.alarm.ui.MenuHandler
import app.alarm.ui.UiActionHandler
import com.google.android.material.button.MaterialButton
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.R
import nav.NavExt
import yj.CacheRequest
import yj.MembershipCache

abstract class AbstractMissionFragment : Fragment() {
    /**
     * Set in onViewCreated and later replaced whole by updateMission. Reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mission: Mission
    /**
     * Built once on first use: the mission passed under KEY_MISSION (editing one of the alarm's),
     * else the type's default; mission is only ever set from a copy of it, so this keeps the
     * starting value.
     */
    val initialMission by lazy {
        arguments?.let { com.bumptech.glide.d_2.V(it, "KEY_MISSION", Mission::class.java) as Mission? } ?: defaultMission
    }

    abstract fun getActionButton(): MaterialButton
    abstract val viewModel: CacheRequest
    abstract val defaultMission: Mission

    final override fun onSaveInstanceState(outState: Bundle) {
        // The guard skips saving when mission was never set, because reading an unset lateinit
        // would throw.
        if (::mission.isInitialized) {
            outState.putParcelable("KEY_NEW_MISSION", mission)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A saved bundle takes priority over the arguments. If the bundle lacks KEY_NEW_MISSION,
        // mission falls back to a fresh copy of initialMission.
        savedInstanceState?.let {
            mission = (com.bumptech.glide.d_2.V(it, "KEY_NEW_MISSION", Mission::class.java) as Mission?)
                ?: initialMission.copy()
        }

        // Covers first creation, when there is no saved bundle. Copying keeps mission and
        // initialMission as separate instances.
        if (!::mission.isInitialized) {
            mission = initialMission.copy()
        }

        // Both registrations are bound to viewLifecycleOwner, so they end when the view is
        // destroyed. The menu provider is active only while the view is at least RESUMED.
        requireActivity().addMenuProvider(MenuHandler(1, this), viewLifecycleOwner, Lifecycle.State.RESUMED)
        MembershipCache.membershipObservable.observe(viewLifecycleOwner, FunctionObserver2(UiActionHandler(this, 5), 13))

        getActionButton().setOnClickListener(ActionClickListener(this, 13))
    }

    fun updateMission(newMission: Mission) {
        mission = newMission
    }

    open fun openMissionScreen() {
        val navController = com.bumptech.glide.d_2.R(this).nav
        // Sends the current mission, flagged as both preview and last mission. MissionArgsSupplier
        // reads these same three keys.
        NavExt.navigateSafely(
            navController,
            R.id.navigation_mission,
            bundleOf(
                "KEY_MISSION" to mission,
                "KEY_IS_PREVIEW" to true,
                "KEY_IS_LAST_MISSION" to true,
            ),
        )
    }


    open fun setupMenu(menu: Menu) {
    }

}
