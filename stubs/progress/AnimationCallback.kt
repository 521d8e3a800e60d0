// Stand-in for a library-internal drawable animation callback.
package progress

import android.graphics.drawable.Drawable

interface AnimationCallback {
    fun onStart(drawable: Drawable)
    fun onEnd(drawable: Drawable)
}
