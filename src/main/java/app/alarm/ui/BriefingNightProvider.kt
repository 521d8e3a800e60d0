/*
 * Supplier returning the host activity's ViewModelStore (kind 0), default CreationExtras (kind 1)
 * or default factory (other kinds); requireActivity throws when detached.
 */
package app.alarm.ui

import io.pelsalor.superalarm.fragment.BriefingNightFragment

class BriefingNightProvider(
    val fragment: BriefingNightFragment,
    val kind: Int,
) : () -> Any? {
  override fun invoke(): Any? =
      when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
      }
}
