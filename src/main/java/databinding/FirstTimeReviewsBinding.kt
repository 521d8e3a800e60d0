/*
 * Looks up the Next button and the three review texts once, while the binding is built around the
 * inflated root. The constructor is private, so the companion's inflate is the only way to get a
 * binding.
 */
package databinding

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.pelsalor.superalarm.R

/** Views of fragment_first_time_user_reviews: three reviews and the Next button. */
class FirstTimeReviewsBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws when the layout lacks the id, so a missing view fails at inflate time
     * rather than at first use.
     */
    val nextButton: View = ViewCompat.requireViewById(rootView, R.id.next_button)
    val review1Content: TextView = ViewCompat.requireViewById(rootView, R.id.review1_content)
    val review2Content: TextView = ViewCompat.requireViewById(rootView, R.id.review2_content)
    val review3Content: TextView = ViewCompat.requireViewById(rootView, R.id.review3_content)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FirstTimeReviewsBinding(inflater.inflate(R.layout.fragment_first_time_user_reviews, parent, attachToParent))
    }
}
