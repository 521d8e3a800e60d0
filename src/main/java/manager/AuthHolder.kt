package manager

import com.google.firebase.auth.FirebaseAuth

/** Holds the sign-in service; first access sets it up. */
object AuthHolder {
    val state: FirebaseAuth by lazy { FirebaseAuth.getInstance() }
}
