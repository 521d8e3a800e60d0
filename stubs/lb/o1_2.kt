// Stand-in for the measurement SDK's scion: a its context, Z the logger (X error, k0 warning,
// o0 info), Y the stored prefs (w0 the deep-link-checked flag), m0 a helper holding the scion in b,
// q0 the event logger (F logs an event). No data leaves the device: events are only logged.
package lb

import android.content.Context
import android.os.Bundle
import android.util.Log

class o1_2(@JvmField val a: Context) {
    @JvmField val Z = Logger()
    @JvmField val Y = Prefs(a)
    @JvmField val m0 = Helper(this)
    @JvmField val q0 = Events()

    class Channel(private val priority: Int) {
        fun a(message: String) { Log.println(priority, "FA", message) }
        fun b(message: String, arg: Any?) { Log.println(priority, "FA", "$message: $arg") }
        fun c(message: String, arg1: Any?, arg2: Any?) { Log.println(priority, "FA", "$message: $arg1, $arg2") }
        fun d(message: String, arg1: Any?, arg2: Any?, arg3: Any?) { Log.println(priority, "FA", "$message: $arg1, $arg2, $arg3") }
    }

    class Logger {
        @JvmField val X = Channel(Log.ERROR)
        @JvmField val k0 = Channel(Log.WARN)
        @JvmField val o0 = Channel(Log.INFO)
    }

    class Flag(private val context: Context, private val name: String) {
        fun a(value: Boolean) {
            context.getSharedPreferences("measurement.prefs", 0).edit().putBoolean(name, value).apply()
        }
    }

    class Prefs(context: Context) {
        @JvmField val w0 = Flag(context, "deferred_analytics_collection")
    }

    class Helper(@JvmField val b: Any?)

    class Events {
        fun F(origin: String, name: String, params: Bundle) {
            Log.i("FA", "Logging event: origin=$origin, name=$name, params=$params")
        }
    }

    companion object {
        /** Checks that a component was set up (a null component is a programming error). */
        @JvmStatic
        fun k(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }

        @JvmStatic
        fun i(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}
