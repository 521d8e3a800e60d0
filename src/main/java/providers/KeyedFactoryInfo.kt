package providers

import collect.CompactMap

/** The keys of the injected view models, as the default view-model factory looks them up. */
class KeyedFactoryInfo(val kind: Int, @JvmField val keys: CompactMap)
