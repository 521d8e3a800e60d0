package app.handler

import android.os.Handler

/** Runs coroutines on [handler]'s thread; [immediate] skips posting when already there. */
class HandlerDispatcher(@JvmField val handler: Handler, val immediate: Boolean)
