// Stands in for CameraX's ImageAnalysis use case (CameraX is not served): the analyzer the camera stand-in hands its frames to.
package androidx.camera.core

import java.util.concurrent.Executor

class ImageAnalysis private constructor() {
    class Builder {
        fun build() = ImageAnalysis()
    }

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    @Volatile var executor: Executor? = null
    @Volatile var analyzer: Analyzer? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }
}
