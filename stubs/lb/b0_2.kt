// Shim: lb.b0_2 is Markwon's ImageDestinationProcessor.noOp() (destinations unchanged).
package lb

import io.noties.markwon.image.destination.ImageDestinationProcessor

class b0_2(@Suppress("UNUSED_PARAMETER") kind: Int) : ImageDestinationProcessor() {
    override fun process(destination: String): String = destination
}
