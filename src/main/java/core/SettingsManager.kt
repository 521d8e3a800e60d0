package core

import android.content.Context
import org.json.JSONObject

object SettingsManager {
    @JvmField
    var CONTEXT: Context? = null

    /** The analytics identity the chat store records next to the user. */
    @JvmStatic
    fun getUserId(): String? = analytics.Analytics.getUserId()

    @JvmStatic
    fun getPlusHandler(@Suppress("UNUSED_PARAMETER") context: Context?): PlusHandler = PlusHandler

    /** Membership answers unpaid here, and remote settings are kept nowhere. */
    object PlusHandler {
        val isPlus: Boolean get() = false
        fun rsmPush(@Suppress("UNUSED_PARAMETER") key: String, @Suppress("UNUSED_PARAMETER") value: JSONObject, @Suppress("UNUSED_PARAMETER") sync: Boolean) = Unit
    }
}
