package databinding

/** The day briefing screen (fragment_briefing_day), whose data binding is AlarmItemBaseBinding. */
typealias BriefingDayBinding = app.databinding.AlarmItemBaseBinding
