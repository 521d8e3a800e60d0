// Stand-in for Mobile Ads' LoadAdError: why an ad did not load.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {
    companion object { const val ERROR_CODE_NO_FILL = 3 }
}
