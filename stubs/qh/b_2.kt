// Stands in for ML Kit's image labeler options; b is the default (confidence threshold 0.5).
package qh

data class b_2(@JvmField val confidenceThreshold: Float) {
    companion object {
        @JvmField val b = b_2(0.5f)
    }
}
