/*
 * Exception that carries a numeric billing error code with its message.
 */
package app.billing

class BillingException(
    val errorCode: Int,
    debugMessage: String
) : Exception(debugMessage) {

    companion object {
        const val DEFAULT_CODE = 0
    }
}
