// Stand-in for the Mobile Ads native AdLoader.Builder (ads load nothing here).
package h9

import android.content.Context

class e_2(val context: Context, val adUnitId: String) {
    /** The builder's loader, which takes the native-ad listener and options. */
    val b = Loader()

    fun b(listener: Any?): e_2 = this
    fun a(): AdLoader = AdLoader()

    class Loader {
        fun zzm(listener: Any?) {}
        fun zzj(options: Any?) {}
    }

    /** Loading does nothing: no ad is ever delivered. */
    class AdLoader {
        fun a(request: Any?) {}
    }
}
