// Stand-in for the Mobile Ads native ad options parcel.
package com.google.android.gms.internal.ads

class zzbhx(
    val version: Int, val returnUrlsForImageAssets: Boolean, val imageOrientation: Int,
    val requestMultipleImages: Boolean, val adChoicesPlacement: Int, val videoOptions: Any?,
    val customMuteThisAd: Boolean, val mediaAspectRatio: Int, val swipeGestureDirection: Int,
    val tapsAllowed: Boolean, val reserved: Int,
)
