package gesture

import android.view.View

/** A view whose long presses are detected by a gesture listener and handed to its listener. */
interface LongPressHost {
    val view: View
    val longClickListener: View.OnLongClickListener?
}
