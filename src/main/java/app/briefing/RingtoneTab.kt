package app.briefing

/** The ringtone screen's tabs: random by theme, or random among custom ringtones. */
typealias RingtoneTab = RingtoneViewModel.State
typealias ThemeTab = RingtoneViewModel.State.RandomTheme
typealias CustomTab = RingtoneViewModel.State.RandomCustom
