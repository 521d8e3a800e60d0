package app.messaging

import app.barcode.BackgroundTask
import com.google.android.ump.ConsentInformation
import di.LocalizedActivity

/**
 * Kind 21: the consent information of [target] is up to date; when ads may be requested, Mobile
 * Ads is initialised for [activity] (which then publishes the consent state).
 */
class TaggedListener(
    private val kind: Int,
    private val target: Any,
    private val activity: Any,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        if (kind != 21) return
        if ((target as ConsentInformation).canRequestAds()) {
            BackgroundTask(2, activity as LocalizedActivity).invoke()
        }
    }
}
