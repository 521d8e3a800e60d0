// Shim for androidx.startup.Initializer<Unit> under the name two initializers implement.
package startup

typealias ComponentInitializer = androidx.startup.Initializer<Unit>
