// Stands in for the Mobile Ads SDK's debug settings: there are none to refresh.
package adutil

import android.content.Context

object AdDebugSettings {
    @JvmStatic
    fun refresh(context: Context) {}
}
