// Shim for tinylog's Logger (served) under the name and the inlined member names the code uses.
package logging

import org.tinylog.Level
import org.tinylog.provider.ProviderRegistry

object Logger {
    @JvmStatic
    val debugEnabled: Boolean get() = org.tinylog.Logger.isDebugEnabled()

    @JvmStatic
    val infoEnabled: Boolean get() = org.tinylog.Logger.isInfoEnabled()

    @JvmStatic
    val errorEnabled: Boolean get() = org.tinylog.Logger.isErrorEnabled()

    /** Writes entries at a level; depth is the caller's stack depth for tinylog's location. */
    @JvmField
    val writer = Writer()

    class Writer {
        private val formatter = org.tinylog.format.AdvancedMessageFormatter(java.util.Locale.ROOT, false)

        fun log(depth: Int, level: Level, message: Any?) = write(depth, level, message)

        fun write(depth: Int, level: Level, message: Any?) {
            ProviderRegistry.getLoggingProvider().log(depth + 1, null, level, null, formatter, message, null)
        }
    }

    @JvmStatic
    fun debug(vararg args: Any?) = org.tinylog.Logger.debug(args.joinToString(" ") as Any?)

    @JvmStatic
    fun warn(vararg args: Any?) = org.tinylog.Logger.warn(errors(args).firstOrNull(), text(args))

    @JvmStatic
    fun error(vararg args: Any?) = org.tinylog.Logger.error(errors(args).firstOrNull(), text(args))

    private fun text(args: Array<out Any?>) = args.filter { it !is Throwable }.joinToString(": ")

    private fun errors(args: Array<out Any?>) = args.filterIsInstance<Throwable>().toTypedArray()
}
