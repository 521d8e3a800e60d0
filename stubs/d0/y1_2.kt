// Stand-in for CameraX's TagBundle: b is the empty bundle.
package d0

class y1_2(@JvmField val tags: Map<String, Any?>) {
    companion object {
        @JvmField
        val b = y1_2(emptyMap())
    }
}
