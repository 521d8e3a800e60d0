package library

/** Entry-point marker of the generated components. */
interface LibraryEntryPoint
