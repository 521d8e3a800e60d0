/*
 * Routes clicks from the rating sheet's buttons to RateAppFragment by action code, so a single
 * listener class serves all three buttons.
 */
package rateapp

import analytics.Analytics
import android.view.View
import org.json.JSONObject

class RateButtonListener(
    private val fragment: RateAppFragment,
    private val action: Int
) : View.OnClickListener {

    // Action 1 declines the prompt; any other action rates the app
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.rateApp()
            }
            1 -> {
                val applicationContext = Analytics.applicationContext ?: throw UninitializedPropertyAccessException("applicationContext")
                val appCenterAnalytics = Analytics.getInstance(applicationContext)
                val json = JSONObject()
                json.put("rate_app", false)
                if (!appCenterAnalytics.b()) {
                    appCenterAnalytics.e("rate_app_dialog", json, false)
                }
                // The negative rate_app_dialog event matches the one onCancel sends, and it is
                // logged before the sheet is dismissed.
                fragment.dismiss()
            }
            else -> {
                fragment.rateApp()
            }
        }
    }
}
