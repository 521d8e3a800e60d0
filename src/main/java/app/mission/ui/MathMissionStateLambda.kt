/*
 * Returns, by mode, the hosting activity's ViewModelStore (0), default CreationExtras (1) or
 * default factory (any other). It throws through requireActivity if the fragment is detached.
 */
package app.mission.ui

class MathMissionStateLambda(val that: MathMissionFragment, val method: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (method) {
            0 -> that.requireActivity().viewModelStore
            1 -> that.requireActivity().defaultViewModelCreationExtras
            else -> that.requireActivity().defaultViewModelProviderFactory
        }
    }

}
