package memory

/** Phases of the memory grid: idle, showing the pattern, waiting for taps, and the verdict. */
enum class SortKey { IDLE, READY, PLAYING, CORRECT, INCORRECT }
