/*
 * Finds the device's coordinates. It prefers the fused location provider and falls back to an
 * IP-based lookup through locationService. fetchLocation turns the fused callbacks into a suspend
 * result, and any LocationError it produces is replaced by the result of getCurrentLocation.
 * ManagersInitializer sets both lateinit fields, and they must be set before either lookup runs.
 */
package io.pelsalor.superalarm.manager

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.location.IpLocationFetcher

object LocationProvider {


    suspend fun getCurrentLocation(): LocationResult {
        // A null location or any Exception becomes LOCATION_UNAVAILABLE instead of propagating.
        return try {
            val location = locationService.fetchLocationFromIp()
            if (location != null) {
                LocationSuccess(location.latitude, location.longitude)
            } else {
                LocationError(LocationErrorType.LOCATION_UNAVAILABLE)
            }
        } catch (e: Exception) {
            LocationError(LocationErrorType.LOCATION_UNAVAILABLE)
        }
    }

    @SuppressLint("MissingPermission") // 권한 체크 로직이 선행됨
    suspend fun fetchLocation(): LocationResult {
        // When this check on appContext fails, the fused provider is skipped and the IP lookup is
        // used directly.
        if (!com.bumptech.glide.d_2.Y(appContext)) {
            return getCurrentLocation()
        }

        return suspendCancellableCoroutine { continuation ->
            try {
                if (!com.bumptech.glide.d_2.Y(appContext)) {
                    // The check runs again inside the block. A PERMISSION_DENIED result here is
                    // still replaced by the IP fallback below.
                    continuation.resume(LocationError(LocationErrorType.PERMISSION_DENIED))
                    return@suspendCancellableCoroutine
                }

                val fusedLocationClient =
                    LocationServices.getFusedLocationProviderClient(appContext)
                val cancellationTokenSource = CancellationTokenSource()

                fusedLocationClient.getCurrentLocation(
                    Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                    cancellationTokenSource.token
                ).addOnSuccessListener { location ->
                    if (location != null) {
                        continuation.resume(LocationSuccess(location.latitude, location.longitude))
                    } else {
                        continuation.resume(LocationError(LocationErrorType.LOCATION_UNAVAILABLE))
                    }
                }.addOnFailureListener {
                    continuation.resume(LocationError(LocationErrorType.LOCATION_UNAVAILABLE))
                }

                // 코루틴 취소 시 작업 취소 (리소스 누수 방지)
                continuation.invokeOnCancellation {
                    cancellationTokenSource.cancel()
                }

            } catch (e: Exception) {
                // An exception during setup is rethrown to the caller and does not fall back,
                // because the let below sees only resumed values.
                continuation.resumeWithException(e)
            }
        }.let { result ->
            if (result is LocationError) getCurrentLocation() else result
        }

    }

    lateinit var locationService: IpLocationFetcher

    lateinit var appContext: Context
}
