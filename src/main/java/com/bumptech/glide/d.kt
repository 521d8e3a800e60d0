package com.bumptech.glide

import android.content.SharedPreferences

/** The app's SharedPreferences under the name the settings listeners use. */
object d {
    @JvmStatic
    val d: SharedPreferences get() = d_2.sharedPreferences
}
