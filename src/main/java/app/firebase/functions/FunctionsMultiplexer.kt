/*
 * Wraps a FunctionsFactory with a map of instances keyed by arbitrary objects, which starts out
 * empty.
 */
package app.firebase.functions

import java.util.HashMap

class FunctionsMultiplexer(val functionsFactory: FunctionsFactory) {
    val instances = HashMap<Any, Any>()
}
