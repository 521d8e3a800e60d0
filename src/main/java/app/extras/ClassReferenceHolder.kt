/*
 * Holds a single KClass reference in a plain wrapper object.
 */
package app.extras

import kotlin.reflect.KClass

class ClassReferenceHolder(@Suppress("unused") val classRef: KClass<*>)
