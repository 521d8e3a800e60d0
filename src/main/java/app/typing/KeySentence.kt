package app.typing

/** Argument of MissionTypingAddFragment: the sentence to edit, absent for a new one. */
const val KEY_SENTENCE = "KEY_SENTENCE"
