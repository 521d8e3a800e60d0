/*
 * Passes action and key straight to IntentUtils and returns its Intent.
 */
package intents

import android.content.Intent
import app.util.IntentUtils

fun createSettingsFragmentIntent(action: String, key: String): Intent =
    IntentUtils.createSettingsFragmentIntent(action, key)
