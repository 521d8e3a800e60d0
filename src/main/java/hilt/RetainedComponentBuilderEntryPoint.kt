package hilt

/** Entry-point marker of the generated components. */
interface RetainedComponentBuilderEntryPoint
