/*
 * Inflates activity_alarm with no parent and no attachment, and exposes only the resulting root
 * view through getRoot.
 */
package io.pelsalor.superalarm.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import io.pelsalor.superalarm.R

/** Views of activity_alarm (AlarmActivity). */
class ActivityAlarmBinding private constructor(@JvmField val rootLayout: View) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityAlarmBinding(inflater.inflate(R.layout.activity_alarm, null, false))
    }
}
