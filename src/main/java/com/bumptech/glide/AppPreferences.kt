package com.bumptech.glide

import android.content.SharedPreferences

/** The app's SharedPreferences, for files that import it as a top-level value. */
val sharedPreferences: SharedPreferences get() = d_2.sharedPreferences
