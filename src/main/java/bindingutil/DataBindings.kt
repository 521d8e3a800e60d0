package bindingutil

/** The data-binding inflater, under the name the alarm list uses. */
typealias DataBindings = databinding.BindingInflater
