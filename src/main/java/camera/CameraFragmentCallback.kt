package camera

/** The camera screen's callbacks by kind; kind 2 follows the torch state (1 = on) on the torch button. */
class CameraFragmentCallback(private val fragment: CameraFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 2) fragment.binding?.flashButton?.isSelected = value == 1
        return Unit
    }
}
