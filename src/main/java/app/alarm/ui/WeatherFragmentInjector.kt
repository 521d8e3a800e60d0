package app.alarm.ui

/**
 * The weather tab's injection point: the fragment component's entry point of the app's
 * fragments, which di.FragmentComponent implements (the tab has nothing to inject).
 */
typealias WeatherFragmentInjector = alarm.AlarmEntryPoint
