package io.pelsalor.superalarm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.pelsalor.superalarm.R

/** View binding of fragment_wake_up_check: time left, the "alarm again soon" note, "I'm up". */
class FragmentWakeUpCheckBinding(
    private val rootView: View,
    val remainingProgress: ProgressBar,
    val alarmAgainSoon: TextView,
    val imUp: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentWakeUpCheckBinding {
            val root = inflater.inflate(R.layout.fragment_wake_up_check, parent, attach)
            return FragmentWakeUpCheckBinding(
                root,
                root.findViewById<ProgressBar>(R.id.remaining_progress)!!,
                root.findViewById<TextView>(R.id.alarm_again_soon)!!,
                root.findViewById<View>(R.id.im_up)!!,
            )
        }
    }
}
