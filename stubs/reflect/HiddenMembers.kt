// Reaches library members that are not public, for shims that hand obfuscated names on to them.
package reflect

import java.lang.reflect.AccessibleObject

private fun <T : AccessibleObject> Any.find(pick: (Class<*>) -> T?): T =
    generateSequence<Class<*>>(javaClass) { it.superclass }.firstNotNullOf(pick).apply { isAccessible = true }

@Suppress("UNCHECKED_CAST")
fun <T> Any.getHidden(name: String): T =
    find { c -> c.declaredFields.firstOrNull { it.name == name } }.get(this) as T

fun Any.setHidden(name: String, value: Any?) =
    find { c -> c.declaredFields.firstOrNull { it.name == name } }.set(this, value)

fun Any.callHidden(name: String, vararg args: Any?): Any? =
    find { c -> c.declaredMethods.firstOrNull { it.name == name && it.parameterTypes.size == args.size } }
        .invoke(this, *args)
