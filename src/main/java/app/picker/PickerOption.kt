package app.picker

/** One choice of an option screen. */
typealias PickerOption = setting.SettingOption
