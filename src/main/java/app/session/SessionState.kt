package app.session

/** The signed-in user's id, null while signed out. */
object SessionState {
    val userId = androidx.lifecycle.e0_2<String?>()
}
