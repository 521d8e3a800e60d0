package common

import android.app.Activity

/** The app's store page, the link a chat message points to. */
fun getLinkUrl(activity: Activity): String = "https://play.google.com/store/apps/details?id=" + activity.packageName
