// Stand-in for Mobile Ads' AdRequest (obfuscated name): the extras of its builder.
package app.ads

import android.os.Bundle
import app.adrequest.BaseRequestBuilder

class AdsRequest(builder: BaseRequestBuilder) {
    val networkExtras: Bundle = Bundle(builder.extras)
}
