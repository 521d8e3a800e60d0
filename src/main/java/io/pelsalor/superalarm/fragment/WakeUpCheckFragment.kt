/*
 * Shows the wake-up check screen as a progress bar that starts full, a countdown timer tied to the
 * view lifecycle, and a color animation and delayed task that both begin after 80 seconds. The
 * view binding and the animator live only between onCreateView and onDestroyView, so every
 * binding!! access assumes a live view.
 */
package io.pelsalor.superalarm.fragment

import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.alarm.ui.ActionClickListener
import app.alarm.ui.FragmentCountDownTimer
import app.alarm.ui.ProgressColorListener
import app.alarm.ui.WakeUpCheckProvider
import app.briefing.SnoozeViewModel
import app.messaging.TaskRunnable
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.databinding.FragmentWakeUpCheckBinding

/**
 * 기상 확인 화면입니다.
 */

class WakeUpCheckFragment : Fragment() {
    val viewModelLazy = ViewModelLazy(
        SnoozeViewModel::class,
        WakeUpCheckProvider(this, 0),
        WakeUpCheckProvider(this, 2),
        WakeUpCheckProvider(this, 1)
    )

    var binding: FragmentWakeUpCheckBinding? = null
    /**
     * Kept as a field so onDestroyView can cancel it before the binding is dropped.
     */
    private var animator: ValueAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        binding = FragmentWakeUpCheckBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops further update callbacks to the listener, which holds this fragment.
        animator?.cancel()
        animator = null

        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            binding!!.remainingProgress.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // max and progress are both 100, so the bar starts full.
        binding!!.remainingProgress.max = 100
        binding!!.remainingProgress.progress = 100

        FragmentCountDownTimer(this, requireContext()).start(viewLifecycleOwner)

        val startColor = resources.getColor(R.color.ds_gray_50, null)
        val endColor = resources.getColor(R.color.ds_red_500, null)

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // The 80000 ms delay matches the postDelayed call below, so the color change from gray
            // to red starts together with that task and runs for 5000 ms as the fraction goes from
            // 0 to 1.
            startDelay = 80000
            duration = 5000
            addUpdateListener(ProgressColorListener(this@WakeUpCheckFragment, startColor, endColor))
        }
        animator!!.start()

        binding!!.alarmAgainSoon.postDelayed(TaskRunnable(this, 3), 80000)

        // Hidden at first.
        binding!!.alarmAgainSoon.visibility = View.GONE

        binding!!.imUp.setOnClickListener(ActionClickListener(this, 4))
    }
}
