// Stands in for the Mobile Ads SDK's logger: messages go to the local log.
package ads

object AdLog {
    @JvmStatic
    fun log(message: String) {
        android.util.Log.d("Ads", message)
    }
}
