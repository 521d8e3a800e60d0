package typing

/** Entry-point marker of the generated components. */
interface TypingEntryPoint
