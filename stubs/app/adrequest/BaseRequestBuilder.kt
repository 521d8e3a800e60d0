// Stand-in for Mobile Ads' ad request builder base (obfuscated name): collects network extras.
package app.adrequest

import android.os.Bundle

abstract class BaseRequestBuilder {
    @JvmField val extras = Bundle()

    fun addExtras(bundle: Bundle): BaseRequestBuilder = apply { extras.putAll(bundle) }
}
