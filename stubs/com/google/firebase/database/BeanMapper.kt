// Stand-in for the Realtime Database's class mapper: beans to maps and back, honouring @PropertyName on getters and setters.
package com.google.firebase.database

import java.lang.reflect.Method
import java.lang.reflect.Modifier

internal object BeanMapper {
    private fun nameOf(m: Method, fallback: String) = m.getAnnotation(PropertyName::class.java)?.value ?: fallback

    private fun propertyOf(name: String, prefix: String) =
        name.removePrefix(prefix).replaceFirstChar { it.lowercaseChar() }

    /**
     * Unlike the database's mapper, public fields are skipped and getter values are kept as
     * returned, so nested beans are not turned into maps.
     */
    fun toMap(bean: Any): Map<String, Any?> = bean.javaClass.methods
        .filter { it.parameterCount == 0 && !Modifier.isStatic(it.modifiers) && it.declaringClass != Any::class.java && !it.isAnnotationPresent(Exclude::class.java) }
        .mapNotNull { m ->
            when {
                m.name.startsWith("get") && m.name.length > 3 -> nameOf(m, propertyOf(m.name, "get")) to m.invoke(bean)
                m.name.startsWith("is") && m.name.length > 2 && m.returnType == Boolean::class.javaPrimitiveType -> nameOf(m, propertyOf(m.name, "is")) to m.invoke(bean)
                else -> null
            }
        }.toMap()

    @Suppress("UNCHECKED_CAST")
    fun <T> fromValue(value: Any?, type: Class<T>): T? {
        if (value == null) return null
        return when {
            type == String::class.java -> value.toString() as T
            type == java.lang.Long::class.java || type == Long::class.javaPrimitiveType -> (value as Number).toLong() as T
            type == java.lang.Integer::class.java || type == Int::class.javaPrimitiveType -> (value as Number).toInt() as T
            type == java.lang.Double::class.java || type == Double::class.javaPrimitiveType -> (value as Number).toDouble() as T
            type == java.lang.Boolean::class.java || type == Boolean::class.javaPrimitiveType -> value as T
            type.isInstance(value) -> value as T
            value is Map<*, *> -> {
                val bean = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
                // Only setters are filled; the database's mapper also fills public fields.
                type.methods.filter { it.parameterCount == 1 && it.name.startsWith("set") }.forEach { setter ->
                    val key = nameOf(setter, propertyOf(setter.name, "set"))
                    if (value.containsKey(key)) {
                        setter.invoke(bean, fromValue(value[key], setter.parameterTypes[0]))
                    }
                }
                bean
            }
            else -> throw DatabaseException("Can't convert $value to ${type.name}")
        }
    }
}
