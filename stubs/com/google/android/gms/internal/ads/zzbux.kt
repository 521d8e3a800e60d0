// Stand-in for the Mobile Ads native-ad-loaded listener wrapper.
package com.google.android.gms.internal.ads

class zzbux(val listener: Any?)
