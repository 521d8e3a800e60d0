package managers

/** Entry-point marker of the generated components. */
interface RetainedEntryPoint : app.hilt.ActivityEntryPoint
