// Stand-in for Firebase Messaging's pending intent task (Firebase Messaging not served).
package push

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

open class IntentTask(@JvmField val intent: Intent) {
    @JvmField val completion = TaskCompletionSource<Void?>()
}
