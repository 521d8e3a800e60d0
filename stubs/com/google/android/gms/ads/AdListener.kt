// Stand-in for Mobile Ads' AdListener: ad events, all no-ops by default.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdClicked() {}
    open fun onAdImpression() {}
}
