package app.util

import android.content.Intent
import android.os.Bundle

object IntentUtils {
    /** A system settings intent that scrolls to and highlights the entry with the given key. */
    @JvmStatic
    fun createSettingsFragmentIntent(action: String, key: String): Intent =
        Intent(action).apply {
            putExtra(":settings:fragment_args_key", key)
            putExtra(":settings:show_fragment_args", Bundle().apply { putString(":settings:fragment_args_key", key) })
        }
}
