package managers

/** Entry-point marker of the generated components. */
interface SingletonEntryPoint : hilt.RetainedComponentBuilderEntryPoint
