package app.briefing

/** The weather was fetched and shown. */
data object Success : UiState()
