// Stand-in for the Mobile Ads SDK's context preparation: nothing to prepare without the ad service.
package ads.init

import android.content.Context

object AdsContextHelper {
    fun prepare(context: Context) {}
}
