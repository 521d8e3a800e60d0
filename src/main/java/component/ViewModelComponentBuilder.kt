package component

import di.ApplicationComponent

/** Builds view-model components from the singleton component. */
class ViewModelComponentBuilder(@JvmField val applicationComponent: ApplicationComponent)
