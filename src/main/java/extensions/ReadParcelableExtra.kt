package extensions

import android.content.Intent
import android.os.Build

/** The KEY_ALARM extra of an alarm intent, typed; null when absent. */
inline fun <reified T : android.os.Parcelable> Intent.readParcelableExtra(key: String = "KEY_ALARM"): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(key, T::class.java)
    else @Suppress("DEPRECATION") getParcelableExtra(key)
