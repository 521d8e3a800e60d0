package inject

/** A view model's provider, as held in the view-model map. */
typealias ViewModelSupplier = providers.InstanceProvider
