// Stand-in for ML Kit's barcode source: getFormat, f() bounding box, t() corner points,
// j() value type, i() raw value.
package lh

import android.graphics.Point
import android.graphics.Rect

interface a_2 {
    fun getFormat(): Int
    fun f(): Rect?
    fun t(): Array<Point>?
    fun j(): Int
    fun i(): String?
}
