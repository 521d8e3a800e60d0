package app.mission

import androidx.lifecycle.ViewModel

/** The typing mission screen's own view model; the shared mission state lives in the activity's MissionViewModel. */
class TypingViewModel : ViewModel()
