package setup

/** The onboarding view model that saves the first alarm. */
typealias SaveViewModel = app.onboarding.AlarmSetupViewModel
