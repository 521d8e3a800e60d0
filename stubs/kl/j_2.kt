// Stand-in for kotlin's synchronized lazy value (what lazy { } returns), with getValue().
package kl

class j_2(initializer: () -> Any?) : d_2 {
    private val delegate = lazy(initializer)
    override fun getValue(): Any? = delegate.value
}
