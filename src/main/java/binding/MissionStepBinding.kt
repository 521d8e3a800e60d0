/*
 * Inflates the step-mission layout and resolves its step texts, walking guide and sensor view up
 * front, so a layout that lacks any of them fails while inflating.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import io.pelsalor.lib.mission.widget.SensorView
import io.pelsalor.superalarm.R

/** Views of fragment_mission_step: steps left, its label, the walking guide and the sensor graph. */
class MissionStepBinding(
    val root: View,
    val stepCount: TextView,
    val stepsRemaining: TextView,
    val walkingGuide: TextView,
    val sensorView: SensorView,
) {
    companion object {
        /**
         * Lets Java call MissionStepBinding.inflate without the Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): MissionStepBinding {
            val root: View = inflater.inflate(R.layout.fragment_mission_step, parent, attach)
            // requireViewById throws IllegalArgumentException for an absent id. A view of the
            // wrong type throws ClassCastException. The arguments are positional, so their order
            // must match the constructor.
            return MissionStepBinding(
                root,
                ViewCompat.requireViewById<TextView>(root, R.id.step_count),
                ViewCompat.requireViewById<TextView>(root, R.id.steps_remaining),
                ViewCompat.requireViewById<TextView>(root, R.id.walking_guide),
                ViewCompat.requireViewById<SensorView>(root, R.id.sensor_view),
            )
        }
    }
}
