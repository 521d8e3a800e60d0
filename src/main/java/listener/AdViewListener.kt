package listener

import android.view.View
import app.functions.NullaryFunction
import com.google.android.gms.ads.AdListener
import io.pelsalor.lib.ads.widget.AdBannerView

/**
 * Banner events: a loaded banner replaces [placeholder] and [callback] runs; a failed one leaves
 * the placeholder shown.
 */
class AdViewListener(
    private val view: AdBannerView,
    private val placeholder: View,
    private val callback: NullaryFunction,
) : AdListener() {
    override fun onAdLoaded() {
        placeholder.visibility = View.GONE
        view.visibility = View.VISIBLE
        callback.invoke()
    }
}
