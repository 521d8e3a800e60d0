package app.briefing

/** State of the weather tab: Loading, Success or Error(message). */
sealed class UiState
