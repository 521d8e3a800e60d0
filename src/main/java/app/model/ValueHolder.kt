package app.model

/** A value handed on by a lambda. */
open class ValueHolder(val value: Any?)
