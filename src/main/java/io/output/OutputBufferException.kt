/*
 * An IOException whose constructors build the detail message from different inputs: plain text,
 * text with a status code appended, a source and optional destination file, or a fixed
 * out-of-space message that wraps an index error as the cause.
 */
package io.output

import java.io.File
import java.io.IOException

open class OutputBufferException : IOException {
    constructor(message: String) : super(message)

    constructor(errorCode: Int, cause: IOException?, message: String) : super(
        message + ", status code: " + errorCode,
        cause
    )

    constructor() : super()

    constructor(source: File, dest: File?, message: String) : super(
        buildMessage(
            source,
            dest,
            message
        )
    )

    constructor(thrown: IndexOutOfBoundsException?) : super(
        "CodedOutputStream was writing to a flat byte array and ran out of space.",
        thrown
    )
    companion object {
        // Gives "a.txt -> b.txt: failed", or just "a.txt: failed" when dest is null.
        private fun buildMessage(source: File, dest: File?, message: String): String {
            val builder = StringBuilder(source.toString())
            if (dest != null) {
                builder.append(" -> $dest")
            }
            builder.append(": $message")
            return builder.toString()
        }
    }
}
