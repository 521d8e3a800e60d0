// Stands in for: kotlin.ResultKt.createFailure as decompiled Java calls it.
package app.util

import app.result.Outcome

object ComparisonUtil {
    @JvmStatic
    fun failure(error: Throwable): Any = Outcome.Failure(error)
}
