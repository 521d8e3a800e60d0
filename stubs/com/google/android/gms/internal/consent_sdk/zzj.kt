// Stand-in for UMP's ConsentInformation implementation: no consent form is needed here, so an update succeeds at once with consent NOT_REQUIRED.
package com.google.android.gms.internal.consent_sdk

import android.app.Activity
import app.request.RequestParameters
import com.google.android.ump.ConsentInformation

class zzj internal constructor() : ConsentInformation {
    private var status = ConsentInformation.ConsentStatus.UNKNOWN

    override fun canRequestAds() = status == ConsentInformation.ConsentStatus.NOT_REQUIRED || status == ConsentInformation.ConsentStatus.OBTAINED
    override fun getConsentStatus() = status

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: RequestParameters,
        onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
        onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener,
    ) {
        status = ConsentInformation.ConsentStatus.NOT_REQUIRED
        activity.runOnUiThread { onSuccess.onConsentInfoUpdateSuccess() }
    }
}
