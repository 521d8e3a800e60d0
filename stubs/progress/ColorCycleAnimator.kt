// Stand-in for a library-internal progress animator that moves to the next indicator color on each repeat.
package progress

interface ColorCycleAnimator {
    var colorIndex: Int
    var colorChanged: Boolean
    val spec: Spec

    interface Spec {
        val colors: IntArray
    }
}
