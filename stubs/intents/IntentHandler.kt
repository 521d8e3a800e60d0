// Play Core's intent callback (the app's copy): receives an Intent when a task completes.
package intents

import android.content.Intent

fun interface IntentHandler {
    fun handle(intent: Intent)
}
