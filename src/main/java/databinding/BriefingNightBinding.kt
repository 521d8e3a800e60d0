package databinding

/** The night briefing screen (fragment_briefing_night), whose data binding is BriefingBaseBinding. */
typealias BriefingNightBinding = app.databinding.BriefingBaseBinding
