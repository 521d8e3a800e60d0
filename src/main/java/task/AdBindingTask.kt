package task

import android.view.View
import app.functions.NullaryFunction
import io.pelsalor.lib.ads.widget.AdBannerView

/**
 * Observer of the consent state: once ads may be requested (true), loads the banner once, after
 * the view has been laid out so the adaptive size has a width.
 */
class AdBindingTask(
    private val view: AdBannerView,
    private val adUnitId: String,
    private val placeholder: View,
    private val callback: NullaryFunction,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value != true) return
        view.post {
            if (view.adView == null) AdBannerView.loadAdaptive(view, adUnitId, placeholder, callback)
        }
    }
}
