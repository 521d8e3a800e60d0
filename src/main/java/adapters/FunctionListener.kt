package adapters

/** Hands a loaded ad on to [target]. */
class FunctionListener(val target: (Any?) -> Unit, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = target(value)
}
