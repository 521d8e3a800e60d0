package app.reflect

import app.functions.NullaryFunction

/**
 * A reference to the no-argument method [name] of [owner], bound to [receiver] (what `receiver::name`
 * compiles to); invoking it calls the method.
 */
class BoundFunctionReference(
    val arity: Int,
    val receiver: Any,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
    val kind: Int,
) : NullaryFunction {
    override fun invoke(): Any? = owner.getMethod(name).invoke(receiver)
}
