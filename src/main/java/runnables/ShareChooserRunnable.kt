package runnables

import android.app.Activity
import android.content.Intent

/** Kind 18: opens the share chooser [intent] from [activity] on the UI thread. */
class ShareChooserRunnable(private val kind: Int, private val activity: Activity, private val intent: Intent) : Runnable {
    override fun run() {
        if (kind == 18) activity.startActivity(intent)
    }
}
