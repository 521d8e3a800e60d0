// Shim for kotlin.io file helpers under an obfuscated name: r0 nameWithoutExtension, t0 writeBytes.
package vl

import java.io.File

object c_2 {
    @JvmStatic
    fun r0(file: File): String = file.nameWithoutExtension

    @JvmStatic
    fun t0(file: File, bytes: ByteArray) = file.writeBytes(bytes)
}
