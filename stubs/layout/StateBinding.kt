// Stand-in for a layout internal that holds its motion container (a ConstraintLayout motion internal).
package layout

open class StateBinding(@JvmField val container: Any?)
