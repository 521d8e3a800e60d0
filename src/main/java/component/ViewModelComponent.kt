package component

import app.viewmodel.ViewModelFactoriesEntryPoint
import generated.GeneratedComponentMarker

/** Per-view-model component: holds the provider of the injected view models. */
class ViewModelComponent : GeneratedComponentMarker, ViewModelFactoriesEntryPoint {
    lateinit var provider: ViewModelEntryProvider
}
