package app.alarm.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards every value to [function].
 * Two such observers are equal when they wrap equal functions.
 */
class FunctionObserver<X>(val observerName: Int, val function: (Any?) -> Any?) :
    Observer<X>, FunctionAdapter {

    /**
     * Defaults observerName to 14. Every branch below behaves the same, so the value never changes
     * behaviour.
     */
    constructor(function: (Any?) -> Any?) : this(14, function)

    /** The callers' argument order: the function first, then the name. */
    constructor(function: (Any?) -> Any?, observerName: Int) : this(observerName, function)

    /**
     * Each value is passed through unchanged, and the function's result is discarded.
     */
    override fun onChanged(x: X) {
        when (observerName) {
            0 -> function.invoke(x)
            1 -> function.invoke(x)
            2 -> function.invoke(x)
            3 -> function.invoke(x)
            4 -> function.invoke(x)
            5 -> function.invoke(x)
            6 -> function.invoke(x)
            7 -> function.invoke(x)
            8 -> function.invoke(x)
            9 -> function.invoke(x)
            10 -> function.invoke(x)
            11 -> function.invoke(x)
            12 -> function.invoke(x)
            13 -> function.invoke(x)
            14 -> function.invoke(x)
            15 -> function.invoke(x)
            16 -> function.invoke(x)
            17 -> function.invoke(x)
            18 -> function.invoke(x)
            else -> function.invoke(x)
        }
    }

    /**
     * Equality ignores observerName and the concrete class. Any Observer that is also a
     * FunctionAdapter with an equal delegate counts as equal. LiveData looks observers up by
     * equality, so a new wrapper around the same function can remove this one or be seen as
     * already added. Adding it again under a different lifecycle owner throws
     * IllegalArgumentException.
     */
    override fun equals(other: Any?): Boolean {
        return when (observerName) {
            0 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            1 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            2 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            3 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            4 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            5 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            6 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            7 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            8 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            9 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            10 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            11 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            12 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            13 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            14 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            15 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            16 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            17 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            18 -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
            else -> ((other is Observer<*>) && ((other is FunctionAdapter) && (functionDelegate == other.functionDelegate)))
        }
    }

    /**
     * Always the wrapped function, whatever observerName holds. Equality and hashing both depend
     * on it.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (observerName) {
            0 -> function
            1 -> function
            2 -> function
            3 -> function
            4 -> function
            5 -> function
            6 -> function
            7 -> function
            8 -> function
            9 -> function
            10 -> function
            11 -> function
            12 -> function
            13 -> function
            14 -> function
            15 -> function
            16 -> function
            17 -> function
            18 -> function
            else -> function
        }

    /**
     * Hashes the same delegate that equals compares, so observers that are equal also hash alike.
     * Without this, hash-based collections could hold duplicates or miss lookups.
     */
    override fun hashCode(): Int {
        return when (observerName) {
            0 -> functionDelegate.hashCode()
            1 -> functionDelegate.hashCode()
            2 -> functionDelegate.hashCode()
            3 -> functionDelegate.hashCode()
            4 -> functionDelegate.hashCode()
            5 -> functionDelegate.hashCode()
            6 -> functionDelegate.hashCode()
            7 -> functionDelegate.hashCode()
            8 -> functionDelegate.hashCode()
            9 -> functionDelegate.hashCode()
            10 -> functionDelegate.hashCode()
            11 -> functionDelegate.hashCode()
            12 -> functionDelegate.hashCode()
            13 -> functionDelegate.hashCode()
            14 -> functionDelegate.hashCode()
            15 -> functionDelegate.hashCode()
            16 -> functionDelegate.hashCode()
            17 -> functionDelegate.hashCode()
            18 -> functionDelegate.hashCode()
            else -> functionDelegate.hashCode()
        }
    }
}
