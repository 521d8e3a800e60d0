// Stand-in for a library-internal drawable that tells its callbacks when its animation starts and ends.
package drawable

import android.graphics.drawable.Drawable
import progress.AnimationCallback

abstract class AnimatedDrawable : Drawable() {
    abstract val callbacks: List<AnimationCallback>
}
