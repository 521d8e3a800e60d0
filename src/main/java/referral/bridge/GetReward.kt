package referral.bridge

import app.firebase.functions.CallOptions
import app.firebase.functions.FunctionsClient
import io.pelsalor.superalarm.activity.ReferralEventWebViewActivity
import kotlinx.coroutines.tasks.await

/**
 * Claims the campaign's reward through the callable referralGamesGetReward {campaignId}: its
 * answer goes to the page as JSON, a failure as its message.
 */
suspend fun getReward(activity: ReferralEventWebViewActivity, bridge: ReferralWebBridge, id: String) {
    try {
        val functions = FunctionsClient.getInstance(null, "us-central1")
        val result = functions.call("referralGamesGetReward", hashMapOf("campaignId" to activity.campaignId), CallOptions()).await()
        // A result that is not a map is sent as an empty map.
        val data = result.data as? Map<*, *> ?: emptyMap<Any, Any>()
        ReferralWebBridge.sendJsonResponse(bridge, id, activity.gson.toJsonTree(data).asJsonObject)
    } catch (e: Exception) {
        ReferralWebBridge.sendStringResponse(bridge, id, e.message ?: "Get reward failed")
    }
}
