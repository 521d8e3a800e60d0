package managers

/** Entry-point marker of the generated components. */
interface RetainedLifecycleEntryPoint : app.hilt.LifecycleEntryPoint
