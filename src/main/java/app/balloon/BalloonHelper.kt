/*
 * Builds styled tooltip balloons. The Fragment overload resolves a string resource and the
 * fragment's view lifecycle, then delegates to the Context overload. That overload applies fixed
 * sizing, timing and theme colors to a Balloon builder, and finally lets an optional caller
 * function adjust the builder.
 */
@file:JvmName("BalloonHelper")

package app.balloon

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.alarm.ui.MultiActionFunction
import app.utils.ColorUtils
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import io.pelsalor.superalarm.R

/**
 * Must be called only while the fragment is attached and has a view, because requireContext and
 * viewLifecycleOwner both throw otherwise.
 */
fun Fragment.createBalloon(textId: Int, builder: MultiActionFunction?): Balloon = this.run { this@createBalloon.requireContext().createBalloon(this@createBalloon.viewLifecycleOwner, this@createBalloon.getString(
    textId
), builder) }

fun Context.createBalloon(lifecycleOwner: LifecycleOwner, text: String, builder: MultiActionFunction?): Balloon = Balloon.Builder(this@createBalloon).apply {
            setLifecycleOwner(lifecycleOwner)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setArrowSize(10)
            setAutoDismissDuration(3000L)
            setBackgroundColor(ColorUtils.getThemeColor(this@createBalloon, R.attr.dsColorSurfaceHigh, Color.BLACK))
            setCornerRadius(8f)
            // Touching outside does not close the balloon, so it closes after the 3000 ms
            // auto-dismiss unless the caller changes this.
            setDismissWhenTouchOutside(false)
            setPaddingHorizontal(16)
            setPaddingVertical(8)
            setText(text)
            setTextColor(ColorUtils.getThemeColor(this@createBalloon, R.attr.dsColorTextPrimary, Color.BLACK))
            setTextSize(12f)
            setMaxWidth(200)
            // Runs after every default, so any setting the caller makes overrides the values
            // above; a null builder keeps them all.
            builder?.invoke(this@apply)
        }.build()
