/*
 * Gives MissionFragment the same activity-scoped values as MissionQuizStoreGetter, in two sets.
 * Types 0 and 3 return the ViewModelStore, types 1 and 4 the CreationExtras, and every other type,
 * such as 2 and 5, the factory.
 */
package app.mission.ui

import io.pelsalor.lib.mission.fragment.MissionFragment

class MissionStoreGetter(private val fragment: MissionFragment, private val type: Int): () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0, 3 -> fragment.requireActivity().viewModelStore
            1, 4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
