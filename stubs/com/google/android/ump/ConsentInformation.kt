// Stand-in for UMP's ConsentInformation: consent state and the info-update listeners.
package com.google.android.ump

interface ConsentInformation {
    fun canRequestAds(): Boolean
    fun getConsentStatus(): Int

    fun interface OnConsentInfoUpdateSuccessListener { fun onConsentInfoUpdateSuccess() }
    fun interface OnConsentInfoUpdateFailureListener { fun onConsentInfoUpdateFailure(error: FormError) }

    object ConsentStatus { const val UNKNOWN = 0; const val NOT_REQUIRED = 1; const val REQUIRED = 2; const val OBTAINED = 3 }
}

/** Stand-in for UMP's FormError. */
class FormError(val errorCode: Int, val message: String)
