package gestures

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Claims a touch gesture for [view], so its parent does not intercept it (to scroll, say). */
class ViewGestureListener(val view: View, val kind: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {
        view.parent?.requestDisallowInterceptTouchEvent(true)
        return true
    }
}
