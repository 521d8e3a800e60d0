package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel.MissionViewModel

/**
 * Reports a touch on a mission's grid (kind 2) or camera frame (kind 3) as user interaction to the
 * activity's mission view model; the view still handles the touch itself.
 */
class TouchListener(private val fragment: Fragment, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            ViewModelProvider(fragment.requireActivity())[MissionViewModel::class.java].onInteractionStarted()
        }
        return false
    }
}
