package app.rate

import io.pelsalor.lib.ra.widget.WavingHandView
import kotlinx.coroutines.CoroutineScope

/** The coroutine that runs handAnimation(kind) on the waving hand of the alarm list. */
class HandAnimationCoroutine(val handView: WavingHandView, completion: Any?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handAnimation(kind, handView)
}
