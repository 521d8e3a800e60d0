package app.viewmodel

/** Entry-point marker of the generated components. */
interface ViewModelFactoriesEntryPoint
