package reviews

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/** Binding of a received text row: date, review button, text and time. */
class FirstTimeReviewsBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val date: MaterialTextView,
    @JvmField val reviewButton: MaterialButton,
    @JvmField val text: MaterialTextView,
    @JvmField val time: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
