package state

/** The ringtone screen's random modes (the same states as its tabs). */
typealias ThemeRingtones = app.briefing.RingtoneViewModel.State.RandomTheme
typealias CustomRingtones = app.briefing.RingtoneViewModel.State.RandomCustom
