package databinding

/** The ad row of the alarm list (inc_item_alarms_ad). */
typealias IncItemAlarmsAdBinding = app.databinding.NativeAdBaseBinding
