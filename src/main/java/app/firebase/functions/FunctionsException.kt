/*
 * Exception for function calls: one constructor keeps the message and details, the other passes
 * the message and cause to the superclass.
 */
package app.firebase.functions

class FunctionsException : sd.j_2 {
    var details: Any? = null

    constructor(message: String, code: FunctionsErrorCode, details: Any?) : super(message) {
        this.details = details
    }

    constructor(s: String?, e: Throwable?) : super(s, e)

    companion object {
        @JvmField
        val defaultCode: Int = 0
    }
}
