// Stands in for ML Kit's context/component registry: one instance of each component class,
// made on first request; Instances caches a value per key, Executors hands out the worker executor.
package gh

import java.util.concurrent.Executor
import java.util.concurrent.Executors as JavaExecutors

class h_2 private constructor() {
    private val components = HashMap<Class<*>, Any>()

    @Synchronized
    fun a(type: Class<*>): Any = components.getOrPut(type) { type.getDeclaredConstructor().newInstance() }

    class Instances(private val create: (Any?) -> Any) {
        private val values = HashMap<Any?, Any>()

        @Synchronized
        fun get(key: Any?): Any = values.getOrPut(key) { create(key) }
    }

    class Executors {
        @JvmField val a = zf.b_2 { worker }

        private companion object {
            val worker: Executor by lazy { JavaExecutors.newSingleThreadExecutor() }
        }
    }

    companion object {
        private val instance = h_2()

        @JvmStatic
        fun c(): h_2 = instance
    }
}
