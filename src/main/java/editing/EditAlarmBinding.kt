package editing

/** The edit-alarm screen's binding. */
typealias EditAlarmBinding = app.databinding.AlarmCardBaseBinding
