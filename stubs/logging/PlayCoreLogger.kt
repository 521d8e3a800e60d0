// Play Core's logger (the app's copy): "PlayCore" log lines prefixed with the component tag.
package logging

import android.util.Log
import java.util.Locale

class PlayCoreLogger(@JvmField val tag: Any) {
    fun info(message: String, args: Array<Any?>) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", format(tag.toString(), message, args))
    }

    companion object {
        @JvmStatic
        fun format(tag: String, message: String, args: Array<Any?>): String =
            "UID: [${android.os.Process.myUid()}]  PID: [${android.os.Process.myPid()}] $tag : " +
                if (args.isEmpty()) message else String.format(Locale.US, message, *args)
    }
}
