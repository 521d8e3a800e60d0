package detection

/** An image analyser's result target: detection results go to [listener]. */
open class DetectionHolder(var listener: Any? = null)
