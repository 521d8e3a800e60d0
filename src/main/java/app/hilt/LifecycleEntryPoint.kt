package app.hilt

/** Entry-point marker of the generated components. */
interface LifecycleEntryPoint
