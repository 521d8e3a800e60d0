/*
 * Wraps an already inflated fragment_rate_app view through bind, which is the only way in because
 * the constructor is private; the animation, stars and both buttons are looked up once.
 */
package databinding

import androidx.core.view.ViewCompat
import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import io.pelsalor.superalarm.R

/** View binding of fragment_rate_app: the peekaboo animation, the stars, "rate" and "not now". */
class FragmentRateAppBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup throws when its id is missing, so bind fails at once if given a different
     * layout.
     */
    val ratePeekaboo: LottieAnimationView = ViewCompat.requireViewById(rootView, R.id.rate_peekaboo)
    val rateStars: View = ViewCompat.requireViewById(rootView, R.id.rate_stars)
    val rateApp: View = ViewCompat.requireViewById(rootView, R.id.rate_app)
    val rateNotNow: View = ViewCompat.requireViewById(rootView, R.id.rate_not_now)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentRateAppBinding(view)
    }
}
