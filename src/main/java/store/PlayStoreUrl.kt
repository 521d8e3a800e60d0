package store

import android.content.Context

/** The app's store page. */
val Context.playStoreUrl: String
    get() = "https://play.google.com/store/apps/details?id=$packageName"
