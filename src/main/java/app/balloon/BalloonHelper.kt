package app.balloon

import androidx.fragment.app.Fragment
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon

/** Tip balloons shown over mission settings. */
object BalloonHelper {
    /** A balloon with the text of textRes, tied to the fragment's view; configure adjusts it. */
    @JvmStatic
    fun createBalloon(fragment: Fragment, textRes: Int, configure: ((Balloon.Builder) -> Any?)?): Balloon =
        Balloon.Builder(fragment.requireContext())
            .setText(fragment.getString(textRes))
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setPadding(12)
            .setCornerRadius(8f)
            .setLifecycleOwner(fragment.viewLifecycleOwner)
            .apply { configure?.invoke(this) }
            .build()
}
