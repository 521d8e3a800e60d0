package app.executor

import com.google.firebase.FirebaseApp

object DefaultAppProvider {
    /** The default Firebase app, or null when none was initialised. */
    @JvmStatic
    fun getDefaultApp(): FirebaseApp? = runCatching { FirebaseApp.getInstance() }.getOrNull()

    @JvmStatic
    fun getDefault(): FirebaseApp? = getDefaultApp()
}
