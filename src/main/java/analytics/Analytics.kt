package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.auth.FirebaseAuth
import manager.AppState
import org.json.JSONObject
import org.tinylog.kotlin.Logger

/** The app's usage events. Events are written to the app's own log; nothing is sent anywhere. */
object Analytics {
    @JvmStatic
    val applicationContext: Context get() = AppState.context

    private val client = Client()

    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: Bundle? = null) {
        Logger.info("Event $name ${params ?: ""}")
    }

    /** The signed-in user's id, or null before sign-in. */
    @JvmStatic
    fun getUserId(): String? = FirebaseAuth.getInstance().currentUser?.uid

    @JvmStatic
    fun getClient(context: Context): Client = client

    @JvmStatic
    fun getInstance(context: Context): Client = client

    /** Tracks events with properties, unless the user opted out. */
    class Client {
        var optedOut = false

        fun hasOptedOutTracking(): Boolean = optedOut

        fun b(): Boolean = hasOptedOutTracking()

        fun track(name: String, properties: JSONObject?, isAutomatic: Boolean) {
            Logger.info("Event $name ${properties ?: ""}")
        }

        fun e(name: String, properties: JSONObject?, isAutomatic: Boolean) = track(name, properties, isAutomatic)
    }
}
