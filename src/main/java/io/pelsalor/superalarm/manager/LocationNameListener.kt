/*
 * Turns an asynchronous Geocoder result into a place name and resumes the waiting coroutine with
 * it. The fallback text is read through LocationProvider.appContext.
 */
package io.pelsalor.superalarm.manager

import android.location.Address
import android.location.Geocoder
import io.pelsalor.superalarm.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LocationNameListener(
    val continuation: Continuation<String?>
) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        val context = LocationProvider.appContext
        val resultName = if (addresses.isNotEmpty()) {
            val address = addresses[0]
            // Only the first address is used. The name is the first of locality, sub-admin area
            // and admin area that is present, otherwise the unknown-location text.
            address.locality ?: address.subAdminArea ?: address.adminArea ?: context.getString(R.string.unknown_location)
        } else {
            context.getString(R.string.unknown_location)
        }
        continuation.resume(resultName)
    }

    /** A failed lookup names the place as unknown, so the waiting refresh goes on. */
    override fun onError(errorMessage: String?) {
        continuation.resume(LocationProvider.appContext.getString(R.string.unknown_location))
    }
}
