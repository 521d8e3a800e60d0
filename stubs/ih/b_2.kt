// Stands in for ML Kit's barcode scanner options: the barcode formats to look for.
package ih

data class b_2(@JvmField val formats: Int)
