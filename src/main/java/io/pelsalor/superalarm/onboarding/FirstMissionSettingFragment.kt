/*
 * Onboarding list screen where the user picks a first mission, shown in a RecyclerView backed by
 * FirstMissionAdapter. The data binding lives from onCreateView to onDestroyView, and
 * onViewCreated relies on it being set. Membership changes and a Mission returned through
 * KEY_RESULT_MISSION are observed with viewLifecycleOwner, so both stop with the view.
 * AlarmSetupViewModel is scoped to the activity, so the chosen mission is shared with the other
 * onboarding screens.
 */
package io.pelsalor.superalarm.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.MissionListBaseBinding
import insets.applyInsets
import io.pelsalor.superalarm.R
import yj.MembershipCache
import app.onboarding.AlarmSetupViewModel
import setup.FirstMissionAdapter
import app.alarm.ui.ActionClickListener
import app.alarm.ui.FunctionObserver2
import app.alarm.ui.ResultCallback
import app.alarm.ui.UiActionHandler

internal class FirstMissionSettingFragment : Fragment() {


    /**
     * Holds the Lazy itself rather than the model, so reads go through viewModel.value, which
     * works only once the fragment is attached.
     */
    val viewModel = activityViewModels<AlarmSetupViewModel>()
    private var binding: MissionListBaseBinding? = null
    /**
     * Created with the fragment rather than the view, so the same adapter is reused across view
     * recreations.
     */
    val adapter = FirstMissionAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = DataBindingUtil.inflate<MissionListBaseBinding>(
        inflater,
        R.layout.fragment_first_mission_setting,
        container,
        false

    ).also {
        binding = it
        it.root.applyInsets()
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; the next onCreateView
        // sets it again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Non-null here because onCreateView has just set it.
        val binding = binding!!


        binding.recyclerView.apply {
            // Lets the list skip relayout of itself when only its items change.
            setHasFixedSize(true)
            adapter = this@FirstMissionSettingFragment.adapter
            // No item animator, so item changes appear without animation.
            itemAnimator = null
        }
        MembershipCache.membershipObservable.observe(
            viewLifecycleOwner,
            FunctionObserver2(UiActionHandler(this, 4), 6)
        )

        // The mission config screen on top hands its Mission back through this entry.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<io.pelsalor.lib.mission.data.Mission>("KEY_RESULT_MISSION")
            ?.observe(viewLifecycleOwner, FunctionObserver2(ResultCallback(this, this, 4), 5))

        // ActionClickListener receives this fragment to act on when the button is clicked.
        binding.actionButton.setOnClickListener(ActionClickListener(this, 10))
        // Marks the mission already picked in the activity-scoped onboarding view model.
        adapter.n(viewModel.value.mission.missionTask)
    }

}
