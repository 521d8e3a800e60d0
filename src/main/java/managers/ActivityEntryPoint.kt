package managers

/** Entry-point marker of the generated components. */
interface ActivityEntryPoint : app.hilt.ActivityEntryPoint
