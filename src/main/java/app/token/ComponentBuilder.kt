package app.token

import component.ViewModelComponentBuilder
import providers.KeyedFactoryInfo

/**
 * The default view-model factory's inputs for an activity: the keys of its injected view models
 * and the builder of their view-model component.
 */
class ComponentBuilder(
    @JvmField val keys: KeyedFactoryInfo,
    @JvmField val viewModelComponentBuilder: ViewModelComponentBuilder,
)
