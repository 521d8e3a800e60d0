// Stand-in for a Material internal whose icon drawable fades with an animator (j = drawable, x = fraction).
package cc

import android.graphics.drawable.Drawable

abstract class c_2 {
    abstract val j: Drawable
    abstract var x: Float
}
