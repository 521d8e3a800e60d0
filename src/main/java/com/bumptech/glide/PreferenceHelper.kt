package com.bumptech.glide

import android.content.SharedPreferences

/** The app's shared preferences (the file the shared initializer opens). */
object PreferenceHelper {
    val sharedPreferences: SharedPreferences get() = d_2.d
}
