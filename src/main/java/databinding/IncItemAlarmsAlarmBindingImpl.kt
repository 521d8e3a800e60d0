package databinding

/** The generated binding of the alarm row: MissionItemBinding, which binds `checked`. */
typealias IncItemAlarmsAlarmBindingImpl = app.databinding.MissionItemBinding
