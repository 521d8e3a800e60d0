// Shim for android.os.Handler under the name a library internal used (post runs work on its thread).
package scheduling

typealias WorkScheduler = android.os.Handler
