// Stands in for ML Kit's barcode module check: c tells whether the bundled scanner is present.
package mh

object a_2 {
    @JvmStatic
    fun c(): Boolean = true
}
