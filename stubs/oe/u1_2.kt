// Shim for kotlin.io stream helpers under an obfuscated name: o copyTo, M readBytes.
package oe

import java.io.InputStream
import java.io.OutputStream

object u1_2 {
    @JvmStatic
    fun o(input: InputStream, output: OutputStream): Long = input.copyTo(output)

    @JvmStatic
    fun M(input: InputStream): ByteArray = input.readBytes()
}
