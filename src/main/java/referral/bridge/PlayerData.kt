package referral.bridge

import com.bumptech.glide.d_2
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.pelsalor.superalarm.activity.ReferralEventWebViewActivity

/** The event page's saved player data for the campaign, kept in the app's preferences. */
private fun key(activity: ReferralEventWebViewActivity) = "referral_player_data_" + activity.campaignId

/** Answers the page with the player data saved for the campaign (an empty object before any). */
suspend fun loadPlayerData(activity: ReferralEventWebViewActivity, bridge: ReferralWebBridge, id: String) {
    val saved = d_2.d.getString(key(activity), null)
    val data = saved?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
    ReferralWebBridge.sendJsonResponse(bridge, id, data)
}

/** Saves the page's player data for the campaign and confirms it. */
suspend fun uploadPlayerData(activity: ReferralEventWebViewActivity, payload: JsonObject, bridge: ReferralWebBridge, id: String) {
    d_2.d.edit().putString(key(activity), payload.toString()).apply()
    ReferralWebBridge.sendJsonResponse(bridge, id, JsonObject().apply { addProperty("success", true) })
}
