package app.alarm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.manager.AlarmStore

/**
 * Shown when a row locked by a pending wake-up check is swiped: counts down to the check and
 * offers the "already awake" verification that clears it.
 */
class WakeUpCheckWaitingFragment : BottomSheetDialogFragment() {
    private var countdown: WakeUpCheckCountdown? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wake_up_check_waiting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.verify_button)!!.setOnClickListener(WakeCheckClickListener(this, 0))
        view.findViewById<View>(R.id.close_button)!!.setOnClickListener(WakeCheckClickListener(this, 1))
        AlarmStore.wakeUpCheck.observe(viewLifecycleOwner) { UiActionHandler(this, 2).invoke(it) }
    }

    /** Shows the time left until the wake-up check rings. */
    fun showRemaining(text: String) {
        view?.findViewById<TextView>(R.id.wuc_waiting_time)?.text = text
    }

    /** Starts a new countdown, replacing any earlier one. */
    fun startCountdown(timer: WakeUpCheckCountdown) {
        countdown?.cancel()
        countdown = timer
    }

    /** The check is over (done or gone): nothing to wait for. */
    fun finishWaiting() {
        countdown?.cancel()
        countdown = null
        if (isAdded) dismissAllowingStateLoss()
    }

    fun clickButton() = dismiss()

    override fun onDestroyView() {
        countdown?.cancel()
        countdown = null
        super.onDestroyView()
    }
}
