package io.pelsalor.superalarm

import android.content.res.Configuration
import java.util.Locale

/**
 * The app's Application: di.BaseApplication builds the singleton component on create. Keeps the
 * current locale that LocalizedActivity applies to each activity.
 */
class Application : di.BaseApplication() {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        currentLocale = newConfig.locales[0]
    }

    companion object {
        @JvmStatic
        var currentLocale: Locale = Locale.getDefault()
    }
}
