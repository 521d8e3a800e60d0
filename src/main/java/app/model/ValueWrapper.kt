package app.model

/** A value handed on by a lambda. */
open class ValueWrapper(val value: Any?)
