/*
 * Draws a small error-coloured circle in the row's widget frame while showDot is true. After
 * showDot changes, refresh makes the row bind again so that the dot appears or goes.
 */
package io.pelsalor.lib.settings.preference

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.google.android.material.color.MaterialColors

/** A settings row with a small dot at its end while something new waits (new chat messages). */
class PreferenceWithDot @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Preference(context, attrs) {

    var showDot = false

    fun refresh() = notifyChanged()

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Layouts without a widget_frame view group show no dot.
        val frame = holder.findViewById(android.R.id.widget_frame) as? ViewGroup ?: return
        // Bound views are reused, so the frame is emptied on every bind; otherwise a dot from an
        // earlier bind could stay or pile up.
        frame.removeAllViews()
        if (!showDot) return
        // Example: density 3.3 gives 26.4, which truncates to 26 px square.
        val size = (8 * context.resources.displayMetrics.density).toInt()
        frame.addView(View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(MaterialColors.getColor(context, com.google.android.material.R.attr.colorError, 0xFFE53935.toInt()))
            }
        }, ViewGroup.LayoutParams(size, size))
        frame.visibility = View.VISIBLE
    }
}
