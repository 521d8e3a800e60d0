// Shim: lb.x_2 is Markwon's AsyncDrawableLoader.noOp() (loads nothing, no placeholder).
package lb

import android.graphics.drawable.Drawable
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableLoader

class x_2(@Suppress("UNUSED_PARAMETER") kind: Int) : AsyncDrawableLoader() {
    override fun load(drawable: AsyncDrawable) {}
    override fun cancel(drawable: AsyncDrawable) {}
    override fun placeholder(drawable: AsyncDrawable): Drawable? = null
}
