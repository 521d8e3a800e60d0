// Stand-in for Mobile Ads' AdRequest.Builder (obfuscated name; the int is the builder's kind).
package app.ads

import app.adrequest.BaseRequestBuilder

class AdsRequestBuilder(@Suppress("UNUSED_PARAMETER") kind: Int) : BaseRequestBuilder()
