package alarm

/** Entry-point marker of the generated components. */
interface AlarmEntryPoint
