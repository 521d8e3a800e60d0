/*
 * A base activity that wraps each subclass's base context in one whose configuration carries
 * Application.currentLocale, so resources resolve in that locale.
 */
package di

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import io.pelsalor.superalarm.Application

/**
 * Abstract base activity that localizes itself according to app language.
 */
abstract class LocalizedActivity : AppCompatActivity() {
    /**
     * Being final keeps subclasses from replacing the locale wrapping.
     */
    final override fun attachBaseContext(newBase: Context) {
        val locale = Application.currentLocale
        // Copies the incoming configuration so that only the locale differs and the original
        // object is left unmodified.
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }
}
