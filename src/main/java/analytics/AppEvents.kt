package analytics

import app.session.SessionState

/** App-wide events the settings screen follows: the signed-in user's id. */
object AppEvents {
    @JvmStatic
    val events get() = SessionState.userId
}
