package components

/** Entry-point marker of the generated components. */
interface ServiceContract
