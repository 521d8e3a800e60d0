// Stand-in for Mobile Ads' banner AdView (under the name the code imports): loads nothing and stays empty.
package ads

import android.content.Context
import android.widget.FrameLayout
import app.ads.AdsRequest
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdView(context: Context) : FrameLayout(context) {
    private var adSize: AdSize? = null
    private var adUnitId: String? = null
    private var adListener: AdListener? = null

    fun setAdSize(size: AdSize) { adSize = size }
    fun setAdUnitId(id: String) { adUnitId = id }
    fun setAdListener(listener: AdListener) { adListener = listener }

    /** No ad is served: the listener hears "no fill". */
    fun loadAd(request: AdsRequest) {
        post { adListener?.onAdFailedToLoad(LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "stand-in: no ads")) }
    }

    fun resume() {}
    fun pause() {}
    fun destroy() { adListener = null }
}
