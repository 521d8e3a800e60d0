package component

/** The provider of the injected view model (WeatherViewModel) is di.NetworkModule. */
typealias ViewModelEntryProvider = di.NetworkModule
