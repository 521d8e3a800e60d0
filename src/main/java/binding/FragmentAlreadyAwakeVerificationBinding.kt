/*
 * Inflates the already-awake verification layout, looks up its indicator, ad banner and
 * placeholder image once, and hands them out as typed fields.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import io.pelsalor.superalarm.R
import io.pelsalor.lib.ads.widget.AdBannerView
import androidx.appcompat.widget.AppCompatImageView

/** View binding of fragment_already_awake_verification: the countdown indicator and the ad banner. */
class FragmentAlreadyAwakeVerificationBinding(
    private val rootView: View,
    val indicator: LinearProgressIndicator,
    val adBanner: AdBannerView,
    val adPlaceholder: AppCompatImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * attach follows LayoutInflater.inflate: when it is true the view is added to parent, and
         * the returned root is parent itself rather than the layout.
         */
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attach: Boolean,
        ): FragmentAlreadyAwakeVerificationBinding {
            val root = inflater.inflate(R.layout.fragment_already_awake_verification, parent, attach)
            // findViewById gives null for a missing id, so each cast throws when a view is absent
            // or of another type.
            return FragmentAlreadyAwakeVerificationBinding(root, root.findViewById<View>(R.id.indicator) as LinearProgressIndicator, root.findViewById<View>(R.id.ad_banner) as AdBannerView, root.findViewById<View>(R.id.ad_placeholder) as AppCompatImageView)
        }
    }
}
