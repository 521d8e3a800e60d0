package manager

import com.google.firebase.auth.FirebaseAuth

/** Holds the sign-in service; first access sets it up and publishes the user id on each sign-in change. */
object AuthHolder {
    val state: FirebaseAuth by lazy {
        FirebaseAuth.getInstance().also { it.addAuthStateListener { app.alarm.ui.MultiActionFunction(8).invoke(null) } }
    }
}
