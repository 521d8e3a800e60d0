package app.startup

import android.content.Context

/** Startup switches of injected fragments. */
object BootRestorer {
    /**
     * Whether a fragment's getContext() may answer after it is detached (the fix disabled). It is
     * not disabled: a detached fragment answers null.
     */
    fun isGetContextFixDisabled(context: Context?): Boolean = false
}
