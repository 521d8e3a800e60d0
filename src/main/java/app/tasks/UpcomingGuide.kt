package app.tasks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.HomeBaseBinding
import com.google.android.material.button.MaterialButton
import io.pelsalor.superalarm.R

/** The cancel-upcoming-alarm guide of the alarms screen (fragment_alarms) and its confirm button. */
class UpcomingGuide(val root: ConstraintLayout) {
    val confirmButton: MaterialButton? get() = root.findViewById(R.id.skip_button)
}

val HomeBaseBinding.upcomingGuide: UpcomingGuide
    get() = UpcomingGuide(root.findViewById<View>(R.id.cancel_upcoming_guide) as ConstraintLayout)
