package databinding

/** The alarm row (inc_item_alarms_alarm), whose data binding is TimerBaseBinding. */
typealias IncItemAlarmsAlarmBinding = app.databinding.TimerBaseBinding
