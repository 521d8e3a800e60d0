/*
 * Shows isOn as ON or OFF text in the widget frame. notifyChanged is made public so that callers
 * can set isOn and then have the row bind again to show it.
 */
package io.pelsalor.lib.settings.preference

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import io.pelsalor.superalarm.R

/** A settings row that shows ON or OFF at its end. */
class PreferenceWithOnOff @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Preference(context, attrs) {

    var isOn = false

    public override fun notifyChanged() = super.notifyChanged()

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val frame = holder.findViewById(android.R.id.widget_frame) as? ViewGroup ?: return
        // Emptied on each bind so that a reused row holds only one label.
        frame.removeAllViews()
        frame.addView(TextView(context).apply { setText(if (isOn) R.string.st_on else R.string.st_off) })
        frame.visibility = android.view.View.VISIBLE
    }
}
