package app.alarm.ui

import io.pelsalor.superalarm.fragment.AlarmsFragment
import kotlin.jvm.internal.Lambda

/**
 * Supplies the hosting activity's view-model store, creation extras or factory,
 * chosen by [action].
 */
class AlarmsFragmentProvider(val fragment: AlarmsFragment, val action: Int) : Lambda<Any?>(0), () -> Any? {
  /**
   * Throws IllegalStateException when the fragment is detached. Any action besides 0 and 1 returns
   * the factory.
   */
  override operator fun invoke(): Any? {
    return when (action) {
      0 -> fragment.requireActivity().viewModelStore
      1 -> fragment.requireActivity().defaultViewModelCreationExtras
      else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
  }
}
