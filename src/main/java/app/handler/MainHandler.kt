package app.handler

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

// Main-thread dispatcher backed by an async handler; null when no such handler can be created.
private val dispatcher: HandlerDispatcher? =
    runCatching {
        HandlerDispatcher(createMainHandler(Looper.getMainLooper()), immediate = false)
    }.getOrNull()

/**
 * Looked up by reflection, so a device without Handler.createAsync throws here and the runCatching
 * above leaves the dispatcher null.
 */
fun createMainHandler(looper: Looper): Handler {
    return Handler::class.java
        .getDeclaredMethod("createAsync", Looper::class.java)
        .invoke(null, looper) as Handler
}
