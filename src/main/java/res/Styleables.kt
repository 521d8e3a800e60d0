package res

import io.pelsalor.superalarm.R

/** Attribute sets of the mission widgets. */
object Styleables {
    val countView: IntArray get() = R.styleable.CountView
    val frameOverlay: IntArray get() = R.styleable.FrameOverlay
}
