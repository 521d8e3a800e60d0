/*
 * Shows the wake-up-check verification screen: a progress indicator counts down to the pending
 * wake-up check, and a typing mission is hosted as a child fragment. onCreateView inflates the
 * layout. onViewCreated then observes the shared MissionViewModel completion and the membership
 * observable, and installs the TypingFragment. onResume reads AlarmStore.wakeUpCheck again each
 * time and restarts the timer. onPause and onDestroyView cancel it, so a timer runs only while the
 * fragment is resumed.
 */
package io.pelsalor.superalarm.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import binding.FragmentAlreadyAwakeVerificationBinding
import callback.CommitCallback
import com.bumptech.glide.d_2
import io.pelsalor.lib.mission.data.ExtraTyping
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.manager.AlarmStore
import java.util.concurrent.atomic.AtomicBoolean
import yj.MembershipCache
import app.typing.TypingFragment
import app.alarm.ui.CountdownTimerSwitch
import app.alarm.ui.FragmentCallback
import app.alarm.ui.FunctionObserver
import app.alarm.ui.UiActionHandler
import util.DimensionUtils
import viewmodel.MissionViewModel

/**
 * 이미 일어남 검증 화면 (Fragment)
 * - WakeUpCheck 카운트다운 타이머
 * - 진입 시 TypingFragment 로드
 */

class AlreadyAwakeVerificationFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onResume depend on the
     * view existing while resumed.
     */
    var binding: FragmentAlreadyAwakeVerificationBinding? = null
    var countDownTimer: CountDownTimer? = null
    val viewModel: MissionViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAlreadyAwakeVerificationBinding.inflate(inflater, container, false).also { this.binding = it }
        DimensionUtils.setUpRoot(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onResume() {
        super.onResume()
        // Clears any leftover timer before a new one is made, so two timers never run at once.
        countDownTimer?.cancel()
        // With no pending wake-up check there is nothing to count down, so the navigation call
        // runs and the method returns before the indicator is touched.
        val wakeUpCheck = AlarmStore.wakeUpCheck.value ?: run {
            d_2.R(this).q()
            return
        }
        // For example, a check time 90000 ms in the future gives 90000; a time already past gives
        // a negative value, which is used as is.
        val remainingTime = wakeUpCheck.time - System.currentTimeMillis()
        // The interval is in minutes, so 5 minutes gives a max of 300000 ms; with progress at
        // 90000 the bar shows 30% of the interval left.
        binding!!.indicator.max = (wakeUpCheck.alarm.wakeUpCheckInterval * 60000L).toInt()  // ms 단위
        binding!!.indicator.progress = remainingTime.toInt()  // ms 단위
        countDownTimer = CountdownTimerSwitch(remainingTime, this).start()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.completion.observe(viewLifecycleOwner, FunctionObserver(UiActionHandler(this, 0), 2))

        // The typing mission's target sentence comes from a string resource and is wrapped as the
        // extra of a TYPING mission under KEY_MISSION.
        val typingFragment = TypingFragment().apply {
            arguments = bundleOf("KEY_MISSION" to Mission(
                missionTask = "TYPING",
                extra = ExtraTyping(systemSentence = this@AlreadyAwakeVerificationFragment.getString(R.string.wuc_verification_sentence)).toExtra()
            ))
        }
        childFragmentManager.beginTransaction().apply {
            replace(R.id.content_container, typingFragment, null)
            runOnCommit(CommitCallback(this@AlreadyAwakeVerificationFragment, 1))
        }.commit()

        // A new flag is created for each view, so a recreated view starts with an unhandled state
        // for the membership callback.
        val handled = AtomicBoolean(false)
        MembershipCache.membershipObservable.observe(viewLifecycleOwner, FunctionObserver(FragmentCallback(0, this, handled), 2))
    }
}
