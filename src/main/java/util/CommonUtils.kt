package util

import app.firebase.functions.FunctionsClient
import com.google.firebase.FirebaseApp

object CommonUtils {
    /** The callable-functions client of the app in the region. */
    @JvmStatic
    fun getFunctions(app: FirebaseApp?, region: String): FunctionsClient = FunctionsClient.getInstance(app, region)
}
