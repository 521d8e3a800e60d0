// Stands in for ML Kit's image labeler: its detector and executor; no model is served, so process gives
// the labels the system property mlkit.image_labels names for every frame ("index:confidence,...").
package sh

import android.graphics.Bitmap
import java.util.concurrent.Executor

class a_2(@JvmField val detector: gh.f_2, @JvmField val executor: Executor) {
    /** A label of ML Kit's base model: its index and the confidence it was seen with. */
    class Label(@JvmField val index: Int, @JvmField val confidence: Float)

    fun process(frame: Bitmap): List<Label> =
        System.getProperty("mlkit.image_labels").orEmpty().split(",").filter { ':' in it }.map {
            val (index, confidence) = it.split(":")
            Label(index.trim().toInt(), confidence.trim().toFloat())
        }.filter { it.confidence >= (detector.options as? qh.b_2)?.confidenceThreshold ?: 0f }
}
