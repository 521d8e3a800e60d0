/*
 * Looks up an approximate location for the device's public IP: ipifyService supplies the address,
 * then a callable cloud function named getLocationFromIp in region us-central1 turns it into
 * coordinates. The function call is chained after FunctionsClient.providerInstalled, so it starts
 * only once that task finishes, and the awaited result is mapped to an IpLocation. Any failure
 * other than coroutine cancellation is logged and reported as null.
 */
package app.location

import android.util.Log
import app.executor.DefaultAppProvider
import app.firebase.functions.CallOptions
import app.firebase.functions.CallResult
import app.firebase.functions.FunctionsClient
import continuations.CallContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import util.CommonUtils

class IpLocationFetcher(val ipifyService: IpifyService) {
    
    /**
     * Built once per fetcher; its executor is the one that runs the chained function call.
     */
    val locationClient: FunctionsClient =
        CommonUtils.getFunctions(DefaultAppProvider.getDefaultApp(), "us-central1")
    
    suspend fun fetchLocationFromIp(): IpLocation? {
        return try {
            val ipResponse = ipifyService.fetchIp()

            val options = CallOptions()
            options.timeout = CallOptions.DEFAULT_TIMEOUT

            val callData = mapOf(Pair("ip", ipResponse.ip))
            val executor = locationClient.executor
            // Waits for providerInstalled, then calls getLocationFromIp with the IP.
            val callTask = FunctionsClient.providerInstalled.task
                .continueWithTask(executor, CallContinuation(locationClient, "getLocationFromIp", callData, options))
            
            // A result that is not a map, or that lacks a numeric coordinate, gives null.
            val result = callTask.await() as CallResult
            
            (result.data as? Map<String, Any>)?.let { data ->
                val latitude = (data["latitude"] as? Number)?.toDouble() ?: return@let null
                val longitude = (data["longitude"] as? Number)?.toDouble() ?: return@let null
                IpLocation(latitude = latitude, longitude = longitude)
            }
        } catch (e: Exception) {
            // Rethrown so that cancelling the calling coroutine still cancels it, instead of being
            // swallowed and turned into a null result.
            if (e is CancellationException) throw e
            Log.e("LocationService", "Error getting location from IP", e)
            null
        }
    }
}
