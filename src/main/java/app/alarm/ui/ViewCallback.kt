package app.alarm.ui

import com.google.android.gms.ads.nativead.NativeAd
import io.pelsalor.lib.ads.widget.AdMessageView

/** Keeps a loaded native ad on its message view, replacing (and releasing) the earlier one. */
class ViewCallback(val view: AdMessageView, val kind: Int) : (Any?) -> Unit {
    override fun invoke(ad: Any?) {
        view.nativeAd?.destroy()
        view.nativeAd = ad as NativeAd?
    }
}
