// Stand-in for a motion layout's transition state holder (a ConstraintLayout motion internal).
package motion

abstract class MotionContainer {
    @JvmField var state = 0

    abstract fun resetTransition()

    abstract fun applyTransition(animate: Boolean)
}
