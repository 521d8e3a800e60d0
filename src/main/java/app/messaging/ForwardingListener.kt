package app.messaging

import d0.t0_2
import d0.u0_2

/** An image-available listener that reports the wrapping reader (owner) instead of the wrapped one. */
class ForwardingListener(private val kind: Int, private val owner: u0_2, private val listener: t0_2) : t0_2 {
    override fun a(reader: u0_2) = listener.a(owner)
}
