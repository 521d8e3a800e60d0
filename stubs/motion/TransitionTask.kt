// Stand-in for a motion layout's pending transition task (a ConstraintLayout motion internal).
package motion

open class TransitionTask(@JvmField val container: MotionContainer)
