/*
 * Lists additional missions to choose from in a RecyclerView backed by SelectMissionAddAdapter. It
 * observes membership changes and watches a saved-state result under KEY_RESULT_MISSION for a
 * Mission chosen on another screen. The adapter is created with the fragment and outlives each
 * view, while the binding exists only between onCreateView and onDestroyView.
 */
package io.pelsalor.superalarm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.d_2
import databinding.RecyclerAddMissionBinding
import io.pelsalor.lib.mission.data.Mission
import yj.MembershipCache
import app.alarm.ui.FunctionObserver2
import app.alarm.ui.ResultCallback
import ui.SelectMissionAddAdapter
import app.alarm.ui.UiActionHandler
import util.DimensionUtils

/**
 * 추가 미션 선택 화면 (Fragment)
 */

class SelectMissionAddFragment : Fragment() {
    var binding: RecyclerAddMissionBinding? = null
    val adapter = SelectMissionAddAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerAddMissionBinding.inflate(inflater, container, false)
        DimensionUtils.setUpRoot(binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.listView.apply {
            setHasFixedSize(true)
            adapter = this@SelectMissionAddFragment.adapter
            // With item animations turned off, adapter updates redraw rows without animating.
            itemAnimator = null
        }

        MembershipCache.membershipObservable.observe(viewLifecycleOwner, FunctionObserver2(UiActionHandler(this, 1), 6))

        // Each ?. step stops quietly on null, and in that case no result observer is registered
        // for this view.
        d_2.R(this).g()?.savedStateHandle?.getLiveData<Mission>("KEY_RESULT_MISSION")
            ?.observe(viewLifecycleOwner, FunctionObserver2(ResultCallback(this, this, 1), 5))
    }
}
