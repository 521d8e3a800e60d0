package storage

import android.content.SharedPreferences

/** The app's SharedPreferences; setting them here sets the ones the app reads through d_2. */
object PreferenceStore {
    var sharedPreferences: SharedPreferences
        get() = com.bumptech.glide.d_2.sharedPreferences
        set(value) {
            com.bumptech.glide.d_2.sharedPreferences = value
        }
}
